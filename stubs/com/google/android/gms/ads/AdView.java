/* Stand-in for Google Mobile Ads (see StandIn): the banner, a plain view. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the real banner, this fetches nothing and ignores the request: StandIn.fill alone
	 * decides the answer.
	 */
	public void loadAd(AdRequest request) {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (StandIn.fill) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(StandIn.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		listener = null;
	}
}
