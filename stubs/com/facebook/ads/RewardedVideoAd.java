/* Stand-in for Facebook Audience Network (see StandIn). */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd {

	public RewardedVideoAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/** Plays the video to its end: the reward is granted, then it closes. */
	public boolean show() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		final RewardedVideoAdListener shown = (RewardedVideoAdListener) listener;
		shown.onLoggingImpression(this);
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				shown.onRewardedVideoCompleted();
				shown.onRewardedVideoClosed();
			}
		});
		return true;
	}
}
