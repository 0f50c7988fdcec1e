/*
 * Loads a single StartApp native ad and renders its title, description and images into a layout
 * that is added to a caller-supplied container. The constructor initialises the StartApp SDK and
 * turns off its automatic interstitial and splash ads. After that, loadAd starts a request whose
 * result comes back through this object's AdEventListener methods. Three optional delegates let
 * the caller react to load success, load failure and clicks, while hide and show only toggle the
 * container.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class StartAppNativeAdsManager implements AdEventListener {

    private Context mContext;
    private StartAppNativeAd startAppNativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;

    private NativeAdDetails nativeAdDetails;

    private OnAdLoadedDelegate mOnAdLoadedDelegate;
    private OnAdErrorDelegate mOnAdErrorDelegate;
    private OnAdClickedDelegate mOnAdClickedDelegate;

    public interface OnAdLoadedDelegate {
        void onStartAppNativeAdLoaded(Ad ad);
    }

    public void setOnAdLoadedDelegate(OnAdLoadedDelegate mOnAdLoadedDelegate) {
        this.mOnAdLoadedDelegate = mOnAdLoadedDelegate;
    }

    public interface OnAdErrorDelegate {
        void onStartAppNativeAdError(Ad ad);
    }

    public void setOnAdErrorDelegate(OnAdErrorDelegate mOnAdErrorDelegate) {
        this.mOnAdErrorDelegate = mOnAdErrorDelegate;
    }

    public interface OnAdClickedDelegate {
        void onStartAppNativeAdClicked(Ad ad);
    }

    public void setOnAdClickedDelegate(OnAdClickedDelegate mOnAdClickedDelegate) {
        this.mOnAdClickedDelegate = mOnAdClickedDelegate;
    }

    public StartAppNativeAdsManager(Context mContext, String strAppId, LinearLayout nativeAdContainer) {
        this.mContext = mContext;
        this.nativeAdContainer = nativeAdContainer;
        init(strAppId);
    }

    private void init(String strAppID) {
        // The SDK must be initialised before the native ad object is created and before any load.
        StartAppSDK.init(mContext, strAppID, false);
        startAppNativeAd = new StartAppNativeAd(mContext);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
    }

    public void loadAd() {
        // Requests one ad with automatic bitmap download turned off, because onReceiveAd fetches
        // the image URLs itself through ImageLoader. Results arrive at this object's callbacks.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(false)
                .setPrimaryImageSize(3), this);
    }

    /**
     * Only the container's visibility changes, and loading and rendering carry on independently.
     */
    public void hide() {
        nativeAdContainer.setVisibility(View.GONE);
    }

    public void show() {
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        Logger.e("ADS", "Startapp| Success");

        ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();

        // If the list is empty, nativeAdDetails keeps any earlier ad, so a previous result is
        // rendered again. If there was no earlier ad, nothing happens and no delegate is told.
        if (nativeAdsList.size() > 0) {
            this.nativeAdDetails = nativeAdsList.get(0);
        }

        if (nativeAdDetails != null) {
            // The delegate runs before the view is inflated and filled.
            if (mOnAdLoadedDelegate != null) {
                mOnAdLoadedDelegate.onStartAppNativeAdLoaded(ad);
            }
            // Inflate Native Ad into Container
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with the container as parent but attachToRoot false gives the view the
            // container's layout params. Each successful load adds one more view, and none is
            // removed here.
            adView = (LinearLayout) inflater.inflate(R.layout.layout_startapp_native_ads, nativeAdContainer, false);
            nativeAdContainer.addView(adView);

            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
            ImageView ivCover = (ImageView) adView.findViewById(R.id.iv_ads_cover);

            //Set the Text
            nativeAdTitle.setText(nativeAdDetails.getTitle());
            nativeAdBody.setText(nativeAdDetails.getDescription());
            // These labels are fixed strings, not values taken from the ad.
            nativeAdCallToAction.setText("Download");
            sponsoredLabel.setText("Sponsored");

            // The primary image goes to the cover view and the secondary image to the icon, both
            // through the shared ImageLoader display options.
            ImageLoader.getInstance().displayImage(nativeAdDetails.getImageUrl(), ivCover, ImageLoaderConfig.getDisplayConfig());

            //This is simplified mechanism for Ad assets downloading and caching
            ImageLoader.getInstance().displayImage(nativeAdDetails.getSecondaryImageUrl(), nativeAdIcon, ImageLoaderConfig.getDisplayConfig());

            nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnAdClickedDelegate != null) {
                        // The delegate receives the StartAppNativeAd loader, not the clicked ad's
                        // details. The click is then reported to StartApp.
                        mOnAdClickedDelegate.onStartAppNativeAdClicked(startAppNativeAd);
                    }
                    nativeAdDetails.sendClick(mContext);
                }
            });
            // The impression is reported as soon as the view is bound, whether or not the
            // container is currently visible.
            nativeAdDetails.sendImpression(mContext);
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // The failure is logged and forwarded. No retry is made and the container is left
        // unchanged.
        Logger.e("ADS", "Startapp| FAILED error = " + ad.getErrorMessage());
        if (mOnAdErrorDelegate != null) {
            mOnAdErrorDelegate.onStartAppNativeAdError(ad);
        }
    }


}
