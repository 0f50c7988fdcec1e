/* Stand-in for the StartApp SDK (see StandIn): an ad and, after a failed load, why. */
package com.startapp.android.publish.adsCommon;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public abstract class Ad {
	protected String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Answers the listener later: received when filled, else failed with the reason. */
	protected void answer(final AdEventListener listener, final Runnable onFill) {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				if (StandIn.fill) {
					errorMessage = null;
					onFill.run();
					listener.onReceiveAd(Ad.this);
				} else {
					errorMessage = StandIn.NO_FILL;
					listener.onFailedToReceiveAd(Ad.this);
				}
			}
		});
	}
}
