/* Stand-in for Google Mobile Ads (see StandIn): native app-install ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
	private final String adUnitId;
	private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
	private final AdListener adListener;

	private AdLoader(Builder builder) {
		adUnitId = builder.adUnitId;
		appInstallListener = builder.appInstallListener;
		adListener = builder.adListener;
	}

	/**
	 * Unlike the real loader, this sends nothing and ignores the request; a filled answer builds
	 * an ad from the unit id alone.
	 */
	public void loadAd(AdRequest request) {
		StandIn.later(new Runnable() {
			@Override
			public void run() {
				if (StandIn.fill) {
					if (appInstallListener != null) {
						appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(adUnitId));
					}
				} else if (adListener != null) {
					adListener.onAdFailedToLoad(StandIn.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public static class Builder {
		private final String adUnitId;
		private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
		private AdListener adListener;

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			appInstallListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
