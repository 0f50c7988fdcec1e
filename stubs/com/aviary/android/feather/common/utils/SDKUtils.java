/* Stand-in for the photo-editor SDK's key reader (the SDK is served by no registry). */
package com.aviary.android.feather.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SDKUtils {
	private static final String API_KEY = "com.aviary.android.feather.v1.API_KEY";

	/** The application meta-data key, or null when the manifest has none. */
	public static String getApiKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(API_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
