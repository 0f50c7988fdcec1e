package allavel.photo.frame.pro.application;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import allavel.photo.frame.pro.service.UpdateAdmobIDService;

/**
 * Application named by the manifest: sets up the image loader every screen uses and starts the
 * AdMob id update.
 */
public class MApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The loader must be set up before any activity calls displayImage, so it happens here,
		// ahead of every screen.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		startService(new Intent(this, UpdateAdmobIDService.class));
	}
}
