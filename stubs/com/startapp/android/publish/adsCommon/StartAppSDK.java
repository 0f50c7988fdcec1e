/* Stand-in for the StartApp SDK (see StandIn). */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	private static String appId;

	public static void init(Context context, String applicationId, boolean returnAds) {
		appId = applicationId;
	}

	public static String getAppId() {
		return appId;
	}
}
