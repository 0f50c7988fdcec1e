/*
 * Loads a single native app-install ad through the Google Mobile Ads AdLoader and shows it inside
 * a FrameLayout supplied by the caller. The constructor only builds the loader, and nothing is
 * requested until loadAd() is called. When an ad arrives, the loaded callback notifies the
 * optional delegate, inflates one of two layouts chosen by isBiggerSize, fills it in
 * populateAppInstallAdView and swaps it into the container. Failure and open events go only to
 * their delegates. Delegates may be set at any time because each callback reads its field when it
 * fires.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class AdmobNativeAdsManager {
	private FrameLayout adContainer;
	private Context mContext;
	private AdLoader adLoader;
	/**
	 * Picks the larger layout and, only when true, also registers and fills the body text view;
	 * the smaller layout is not expected to hold one.
	 */
	private boolean isBiggerSize = false;

	// DELEGATE
	private OnAdLoadedDelegate mOnAdLoadedDelegate;
	private OnAdErrorDelegate mOnAdErrorDelegate;
	private OnAdOpenedDelegate mOnAdOpenedDelegate;

	public AdmobNativeAdsManager(Context context, String id,
			FrameLayout containerView, boolean isBiggerSize) {
		this.mContext = context;
		this.adContainer = containerView;
		this.isBiggerSize = isBiggerSize;
		init(id);

	}

	private void init(String id) {
		// The ad unit id goes straight into the builder, and only app-install ads are requested,
		// so other native formats get no listener here.
		AdLoader.Builder builder = new AdLoader.Builder(mContext, id);
		builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				// The delegate hears about the ad before the view is built, so it runs even if
				// inflation or population then throws.
				if (mOnAdLoadedDelegate != null)
					mOnAdLoadedDelegate.onAdmobNativeAdLoaded(ad);

				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflating with a null parent drops the layout root's own layout params, so
				// addView below gives it the container's default params.
				NativeAppInstallAdView newAdView = (NativeAppInstallAdView) inflater
						.inflate(
								isBiggerSize ? R.layout.layout_admob_native_ads_bigger
										: R.layout.layout_admob_native_ads,
								null);
				populateAppInstallAdView(ad, newAdView);
				// Clearing first means a second successful load replaces the earlier ad view
				// rather than stacking beside it.
				adContainer.removeAllViews();
				adContainer.addView(newAdView);
			}

		});

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.e("ADMOB", "NAVITE ADS| Failed to load native ad: "
						+ errorCode);
				if (mOnAdErrorDelegate != null)
					mOnAdErrorDelegate.onAdmobNativeAdError(errorCode);
			}

			@Override
			public void onAdOpened() {
				if (mOnAdOpenedDelegate != null)
					mOnAdOpenedDelegate.onAdmobNativeAdOpened();
			}

		});
		// The loader is kept so loadAd() can issue repeated requests that all report to the same
		// listeners.
		adLoader = builder.build();
	}

	/**
	 * Populates a {@link NativeAppInstallAdView}
	 * 
	 */
	private void populateAppInstallAdView(
			NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {

		// Each asset view must be registered with the ad view before setNativeAd at the end, so
		// the SDK tracks clicks and impressions on the right views.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));

		if (isBiggerSize)
			adView.setBodyView(adView.findViewById(R.id.appinstall_body));

		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));

		final ImageView ivPoster = (ImageView) adView
				.findViewById(R.id.iv_admob_ads_cover);
		List<NativeAd.Image> lstImage = nativeAppInstallAd.getImages();
		for (int i = 0; i < lstImage.size(); i++) {
			Logger.w("ADS", "ADMOB COVER i = " + i + " = "
					+ lstImage.get(i).getUri().toString());
		}

		// Only the first image is shown; an empty list leaves the poster showing whatever the
		// layout gives it.
		if (lstImage.size() > 0) {
			ImageLoader.getInstance().displayImage(
					lstImage.get(0).getUri().toString(), ivPoster,
					ImageLoaderConfig.getDisplayConfig());
			for (NativeAd.Image im : lstImage) {
				Logger.w("CONCRETE", im.getUri().toString());
			}
		}
		// Posting defers the resize until after layout, when the measured width is known. The
		// height becomes width*9/16 in integer math, so a width of 320 gives 180 and 1000 gives
		// 562. The new params are plain FrameLayout params, which replace any margins or gravity
		// the poster had.
		ivPoster.post(new Runnable() {

			@Override
			public void run() {
				
				ivPoster.setLayoutParams(new FrameLayout.LayoutParams(ivPoster
						.getMeasuredWidth(), ivPoster.getMeasuredWidth() * 9
						/ 16));
			}
		});

		// Some assets are guaranteed to be in every NativeAppInstallAd.
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
				.getHeadline());
		if (isBiggerSize)
			((TextView) adView.getBodyView()).setText(nativeAppInstallAd
					.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());

		// This looks up the same view already registered as the icon view and loads the icon URI
		// into it.
		ImageView ivIcon = (ImageView) adView
				.findViewById(R.id.appinstall_app_icon);
		ImageLoader
				.getInstance()
				.displayImage(
						nativeAppInstallAd.getIcon().getUri().toString(),
						ivIcon, ImageLoaderConfig.getDisplayConfig());

		// These assets aren't guaranteed to be in every NativeAppInstallAd, so
		// it's important to
		// check before trying to display them.
		if (nativeAppInstallAd.getPrice() == null) {
			// INVISIBLE rather than GONE keeps the price slot's space, so the layout does not
			// shift between ads with and without a price.
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd
					.getPrice());
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Each call builds a fresh default request, and the results arrive through the listeners set
	 * in init.
	 */
	public void loadAd() {
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * hide and show toggle only the container, leaving the loaded ad view and any pending request
	 * in place.
	 */
	public void hide() {
		adContainer.setVisibility(View.GONE);
	}

	public void show() {
		adContainer.setVisibility(View.VISIBLE);
	}

	// DELEGATE =====================
	public interface OnAdLoadedDelegate {
		public void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAd);
	}

	public interface OnAdErrorDelegate {
		public void onAdmobNativeAdError(int errorCode);
	}

	public interface OnAdOpenedDelegate {
		public void onAdmobNativeAdOpened();
	}

	public void setOnAdLoadedDelegate(OnAdLoadedDelegate mOnAdLoadedDelegate) {
		this.mOnAdLoadedDelegate = mOnAdLoadedDelegate;
	}

	public void setOnAdErrorDelegate(OnAdErrorDelegate mOnAdErrorDelegate) {
		this.mOnAdErrorDelegate = mOnAdErrorDelegate;
	}

	public void setOnAdOpenedDelegate(OnAdOpenedDelegate mOnAdOpenedDelegate) {
		this.mOnAdOpenedDelegate = mOnAdOpenedDelegate;
	}
}
