/* Stand-in for Facebook Audience Network (see StandIn). */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {

	public InterstitialAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Reports displayed, then dismissed; does nothing unless an ad is loaded. */
	public boolean show() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		final InterstitialAdListener shown = (InterstitialAdListener) listener;
		shown.onInterstitialDisplayed(this);
		shown.onLoggingImpression(this);
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				shown.onInterstitialDismissed(InterstitialAd.this);
			}
		});
		return true;
	}
}
