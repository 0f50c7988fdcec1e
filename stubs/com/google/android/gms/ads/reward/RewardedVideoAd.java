/* Stand-in for Google Mobile Ads (see com.google.android.gms.ads.StandIn). */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the real SDK, this ignores the unit id and the request and fetches nothing.
	 */
	public void loadAd(final String adUnitId, AdRequest request) {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				loaded = StandIn.fill;
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onRewardedVideoAdLoaded();
				} else {
					listener.onRewardedVideoAdFailedToLoad(StandIn.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Plays the video to its end: opened, started, rewarded, closed. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				listener.onRewarded(new RewardItem());
				listener.onRewardedVideoAdClosed();
			}
		});
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		listener = null;
		loaded = false;
	}
}
