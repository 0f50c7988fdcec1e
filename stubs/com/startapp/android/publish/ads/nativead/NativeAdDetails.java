/*
 * Stand-in for the StartApp SDK (see com.startapp.android.publish.adsCommon.StandIn). A filled
 * ad has its app id as its texts and no images.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class NativeAdDetails {
	private final String text;

	NativeAdDetails(String text) {
		this.text = text;
	}

	public String getTitle() {
		return text;
	}

	public String getDescription() {
		return text;
	}

	public String getImageUrl() {
		return null;
	}

	public String getSecondaryImageUrl() {
		return null;
	}

	public void sendClick(Context context) {
	}

	public void sendImpression(Context context) {
	}
}
