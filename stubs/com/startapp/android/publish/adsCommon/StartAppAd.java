/* Stand-in for the StartApp SDK (see StandIn): the interstitial. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
	private boolean ready;

	public StartAppAd(Context context) {
	}

	public static void disableAutoInterstitial() {
	}

	public static void disableSplash() {
	}

	/**
	 * Unlike the real SDK, this fetches nothing: ready follows StandIn.fill.
	 */
	public void loadAd(AdEventListener listener) {
		answer(listener, new Runnable() {
			@Override
			public void run() {
				ready = true;
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	/** Reports displayed, then hidden; does nothing unless an ad is ready. */
	public boolean showAd(final AdDisplayListener listener) {
		if (!ready) {
			return false;
		}
		ready = false;
		listener.adDisplayed(this);
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				listener.adHidden(StartAppAd.this);
			}
		});
		return true;
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
