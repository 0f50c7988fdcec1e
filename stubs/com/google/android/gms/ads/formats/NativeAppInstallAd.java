/*
 * Stand-in for Google Mobile Ads (see com.google.android.gms.ads.StandIn). A filled ad has its ad
 * unit id as its texts, no images (the icon has an empty address) and no price.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
	private final String adUnitId;

	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public NativeAppInstallAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getHeadline() {
		return adUnitId;
	}

	public String getBody() {
		return adUnitId;
	}

	public String getCallToAction() {
		return adUnitId;
	}

	public Image getIcon() {
		return new Image(Uri.EMPTY);
	}

	public List<Image> getImages() {
		return new ArrayList<Image>();
	}

	public String getPrice() {
		return null;
	}
}
