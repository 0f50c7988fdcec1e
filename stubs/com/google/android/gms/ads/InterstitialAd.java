/* Stand-in for Google Mobile Ads (see StandIn). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is dropped here, while the real SDK keeps it and throws on a load without one.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				loaded = StandIn.fill;
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(StandIn.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Reports opened, then closed; does nothing unless an ad is loaded. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onAdOpened();
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
