/* Stand-in for Facebook Audience Network (see StandIn): a banner, a plain view. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the real banner, this fetches nothing: it answers no fill unless StandIn.fill is set.
	 */
	public void loadAd() {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (StandIn.fill) {
					listener.onAdLoaded(AdView.this);
				} else {
					listener.onError(AdView.this, StandIn.NO_FILL);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
