/*
 * Listens for package install and removal broadcasts and keeps the package names stored through
 * MConfig in step with them. Only names that start with the "pomcoong" prefix are added on install
 * or removed on uninstall. Every other package is only logged.
 */
package allavel.photo.frame.pro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bramerel.effect.collection.utils.MConfig;

import java.util.ArrayList;
import java.util.List;

public class AppTrackingBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String intentAction = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(intentAction)) {
			// install
			Uri data = intent.getData();
			// For a package: URI, the scheme-specific part is the bare package name.
			String packageNameAdded = data.getEncodedSchemeSpecificPart();
			Log.i("The INSTALLED package is: ", "" + packageNameAdded);
			if (packageNameAdded.startsWith("pomcoong")) {
				// The storage call takes a list, so the single added name is wrapped in a
				// one-element list.
				List<String> listAddedApps = new ArrayList<String>();
				listAddedApps.add(packageNameAdded);
				MConfig.addOlalaPackageStorage(context, listAddedApps);
			}

		}

		if (Intent.ACTION_PACKAGE_REMOVED.equals(intentAction)) {
			// happend remove
			Uri data = intent.getData();
			String packageNameRemoved = data.getEncodedSchemeSpecificPart();
			Log.i("The REMOVED package is: ", "" + packageNameRemoved);
			if (packageNameRemoved.startsWith("pomcoong")) {
				MConfig.removeOlalaPackageStorage(context, packageNameRemoved);
			}
		}
	}
}
