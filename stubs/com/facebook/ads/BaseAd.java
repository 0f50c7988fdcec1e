/* Stand-in for Facebook Audience Network (see StandIn): the load shared by its ad kinds. */
package com.facebook.ads;

import android.content.Context;

abstract class BaseAd implements Ad {
	protected final Context context;
	protected final String placementId;
	protected AdListener listener;
	protected boolean loaded;

	BaseAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	/**
	 * Unlike the real SDK, this requests nothing over the network: loaded simply follows
	 * StandIn.fill.
	 */
	public void loadAd() {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				loaded = StandIn.fill;
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onAdLoaded(BaseAd.this);
				} else {
					listener.onError(BaseAd.this, StandIn.NO_FILL);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void destroy() {
		loaded = false;
		listener = null;
	}
}
