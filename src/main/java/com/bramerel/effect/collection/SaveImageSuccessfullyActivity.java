/*
 * Shows the just-saved image with a share button and a native ad slot that falls back across three
 * ad networks. The Facebook ad loads first; its error triggers the AdMob load, and an AdMob error
 * triggers the StartApp load. Whichever network loads shows its own container and hides the other
 * two. Pressing back returns RESULT_OK, which the gallery uses to show an interstitial.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;
import allavel.photo.frame.pro.ads.StartAppNativeAdsManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class SaveImageSuccessfullyActivity extends MActivity implements View.OnClickListener {
	private ImageView ivImageSaved;
	private Button btShare;
	private String uriImage;
	private ImageView ivBackground;
	private AdmobNativeAdsManager admobNativeAdsManager;
	private FBNativeAdsManager fbNativeAdsManager;
	private StartAppNativeAdsManager startAppNativeAdsManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivty_save_image_successfully);
		getData();
		initUI();
		initControl();
		// AdMob is set up first so the Facebook error callback can reach its manager;
		// initFBNativeAds also starts the first load.
		initAdmobNativeAds();
		initFBNativeAds();
		initStartNativeAds();
	}

	private void initFBNativeAds() {
		LinearLayout nativeAdContainer = (LinearLayout)findViewById(R.id.fb_native_ad_container);
		fbNativeAdsManager = new FBNativeAdsManager(this, getString(R.string.fbads_native), nativeAdContainer, false);
		fbNativeAdsManager.setOnAdLoadedDelegate(new FBNativeAdsManager.OnAdLoadedDelegate() {
			@Override
			public void onFBNativeAdLoaded(Ad ad) {
				// Each loaded callback hides the other two managers' ads and shows its own.
				admobNativeAdsManager.hide();
				startAppNativeAdsManager.hide();
				fbNativeAdsManager.show();
			}
		});
		fbNativeAdsManager.setOnAdErrorDelegate(new FBNativeAdsManager.OnAdErrorDelegate() {
			@Override
			public void onFBNativeAdError(Ad ad, AdError adError) {
				// This fallback is the only thing that starts AdMob; initAdmobNativeAds never
				// calls loadAd.
				admobNativeAdsManager.loadAd();
			}
		});
		fbNativeAdsManager.loadAd();
	}

	private void initAdmobNativeAds(){
		FrameLayout nativeAdContainer = (FrameLayout)findViewById(R.id.admob_native_ad_container);
		nativeAdContainer.removeAllViews();
		admobNativeAdsManager = new AdmobNativeAdsManager(this
                , getString(R.string.admob_native), nativeAdContainer, false);
		admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
			@Override
			public void onAdmobNativeAdLoaded(NativeAppInstallAd ad) {
				Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
				fbNativeAdsManager.hide();
				startAppNativeAdsManager.hide();
				admobNativeAdsManager.show();
			}
		});
		admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
			@Override
			public void onAdmobNativeAdError(int i) {
				Logger.e("ADMOB", "Start load StartApp instead");
				// StartApp loads only from this fallback, and its manager has no error callback,
				// so the chain stops there.
				startAppNativeAdsManager.loadAd();
			}
		});
	}

	private void initStartNativeAds() {
		LinearLayout nativeAdContainer = (LinearLayout)findViewById(R.id.startapp_native_ad_container);

		// No loadAd call here; loading starts only after an AdMob error.
		startAppNativeAdsManager = new StartAppNativeAdsManager(this, getString(R.string.startapp_app_id), nativeAdContainer);
		startAppNativeAdsManager.setOnAdLoadedDelegate(new StartAppNativeAdsManager.OnAdLoadedDelegate() {
			@Override
			public void onStartAppNativeAdLoaded(com.startapp.android.publish.adsCommon.Ad ad) {
				startAppNativeAdsManager.show();
				fbNativeAdsManager.hide();
				admobNativeAdsManager.hide();
			}
		});
	}

	private void getData() {
		uriImage = "file://" + getIntent().getStringExtra("data");
	}

	private void initUI() {
		ivImageSaved = (ImageView) findViewById(R.id.iv_saved);
		btShare = (Button) findViewById(R.id.bt_share);
		ivBackground = (ImageView) findViewById(R.id.iv_background);
	}
	private void initControl() {
		btShare.setOnClickListener(this);

		ImageLoader.getInstance().displayImage("drawable://"+ R.drawable.bg_main_1 , ivBackground,ImageLoaderConfig.getDisplayConfig());
		ImageLoader.getInstance().displayImage(uriImage , ivImageSaved, ImageLoaderConfig.getDisplayConfig());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btShare.getId()){
			Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("image/jpeg");
	        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriImage));
	        startActivity(Intent.createChooser(share, "Share Image"));
		}
	}

	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		// RESULT_OK with an empty intent is the signal the gallery waits for to show its
		// interstitial; it is set before super.onBackPressed, which finishes the activity.
		setResult(RESULT_OK, returnIntent);
		super.onBackPressed();
	}
}
