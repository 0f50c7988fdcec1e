/*
 * Stand-in for the StartApp SDK (see com.startapp.android.publish.adsCommon.StandIn): the banner,
 * a plain view that loads as it is made and answers its listener later.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.StandIn;

public class Banner extends FrameLayout {
	private BannerListener listener;

	public Banner(Context context) {
		super(context);
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (StandIn.fill) {
					listener.onReceiveAd(Banner.this);
				} else {
					listener.onFailedToReceiveAd(Banner.this);
				}
			}
		});
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}
}
