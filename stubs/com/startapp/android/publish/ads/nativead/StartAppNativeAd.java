/* Stand-in for the StartApp SDK (see com.startapp.android.publish.adsCommon.StandIn). */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
	private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

	public StartAppNativeAd(Context context) {
	}

	/**
	 * Unlike the real SDK, this fetches nothing: a fill makes adsNumber entries titled with the
	 * app id.
	 */
	public void loadAd(final NativeAdPreferences preferences, AdEventListener listener) {
		answer(listener, new Runnable() {
			@Override
			public void run() {
				nativeAds.clear();
				for (int i = 0; i < preferences.adsNumber; i++) {
					nativeAds.add(new NativeAdDetails(StartAppSDK.getAppId()));
				}
			}
		});
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
