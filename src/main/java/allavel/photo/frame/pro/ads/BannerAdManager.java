/*
 * Manages a bottom banner that falls back from AdMob to a Facebook Audience Network banner and
 * then to a StartApp banner. The context must be an Activity whose layout holds the ad_banner view
 * and the two fallback containers, since each step casts it and looks them up. The Facebook banner
 * is created hidden while AdMob loads at once. The Facebook banner is shown and loaded only when
 * AdMob fails, and a Facebook error then creates a StartApp banner. pause and resume reach only
 * the AdMob banner.
 */
package allavel.photo.frame.pro.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.Utils;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

import allavel.photo.editor.beauty.camera.R;

public class BannerAdManager {

	private Context mContext;
	private AdView admobBanner;
	private com.facebook.ads.AdView bannerFBAds;

	public BannerAdManager(Context context) {
		this.mContext = context;
		initBanner();
	}

	/**
	 * Facebook must be set up first because the AdMob failure callback uses bannerFBAds, which
	 * would otherwise still be null.
	 */
	private void initBanner() {
		// init FBAds banner
		initFBAds();
		// init Admob banner
		initAdmob();
	}

	private void initAdmob() {
		admobBanner = (AdView) ((Activity) mContext)
				.findViewById(R.id.ad_banner);
		AdRequest adRequest = new AdRequest.Builder().build();
		admobBanner.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// start FBAds banner
				Logger.e("ADMOB", "Admob banner| Load failed, start load FB Banner Ads");
				// Visibility is swapped so only one banner occupies the space; a later AdMob
				// success hides the Facebook banner again.
				admobBanner.setVisibility(View.GONE);
				bannerFBAds.setVisibility(View.VISIBLE);
				bannerFBAds.loadAd();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				admobBanner.setVisibility(View.VISIBLE);
				bannerFBAds.setVisibility(View.GONE);
				Logger.e("ADMOB", "Admob banner| Load successfully");
			}
		});

		admobBanner.loadAd(adRequest);
	}

	private void initFBAds() {
		bannerFBAds = new com.facebook.ads.AdView(mContext,
				mContext.getString(R.string.fbads_banner), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = (LinearLayout) ((Activity) mContext)
				.findViewById(R.id.fb_banner_container);
		adContainer.addView(bannerFBAds);
		bannerFBAds.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Logger.e("FBS", "FabebookAds banner| Load failed, error = " + adError.getErrorMessage());
				// Each Facebook error adds another StartApp banner to the container.
				initStartAppBanner();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Logger.e("FBS", "FabebookAds banner| Load successfully");
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		// Starts hidden and unloaded, and it loads only from the AdMob failure path.
		bannerFBAds.setVisibility(View.GONE);
	}
	
	private void initStartAppBanner(){
		// The StartApp banner is not stored in a field, so destroy(), pause() and resume() never
		// reach it.
		RelativeLayout mainLayout = (RelativeLayout)((Activity)mContext).findViewById(R.id.startapp_banner_container);
	    // Create the banner.
	    Banner startAppBanner = new Banner(mContext);
	    // Adjust its position to the bottom center.
	    RelativeLayout.LayoutParams bannerParameters =
	        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    mainLayout.addView(startAppBanner, bannerParameters);
		startAppBanner.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				Logger.e("STARTAPP", "Startapp banner| Load successfully");
			}

			@Override
			public void onFailedToReceiveAd(View view) {
				Logger.e("STARTAPP", "Startapp banner| Load failed");
			}

			@Override
			public void onClick(View view) {
				Logger.e("STARTAPP", "Startapp banner| Clicked");
			}
		});
	    
	    // The container's params must be FrameLayout.LayoutParams or this cast throws. Its height
	    // is set to the converted 50dp plus one pixel, so a conversion result of 100 gives 101.
	    FrameLayout.LayoutParams paramsContainer = (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
	    paramsContainer.height = (int) (Utils.dipToPixels(mContext, 50) + 1);
	}

	public void pause() {
		if (admobBanner != null)
			admobBanner.pause();
	}

	public void resume() {
		if (admobBanner != null)
			admobBanner.resume();
	}

	public void destroy() {
		if (admobBanner != null)
			admobBanner.destroy();
		if (bannerFBAds != null)
			bannerFBAds.destroy();
	}
}
