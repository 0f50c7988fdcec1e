/*
 * Wraps one Facebook native ad that fills a caller-supplied container. The constructor creates the
 * NativeAd and registers this object as its listener, and loadAd starts a request. The SDK
 * callbacks drive the rest. On success, onAdLoaded inflates the big or normal layout into the
 * container, fills the text and images, sizes the cover, adds the AdChoices view and registers the
 * container for clicks. Load, error and click events go to optional delegates. A delegate is read
 * when the callback fires, so set it before loadAd to see the first result. hide and show only
 * toggle the container's visibility.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class FBNativeAdsManager implements AdListener {

    private Context mContext;
    private NativeAd fbNativeAds;
    /**
     * Chooses the layout to inflate, and whether the body text view is looked up and filled.
     */
    private boolean isBiggerSize = false;
    private LinearLayout nativeAdContainer;
    /**
     * Holds the last inflated ad view so the next successful load can remove it from the
     * container.
     */
    private LinearLayout adView;
    private OnAdLoadedDelegate mOnAdLoadedDelegate;
    private OnAdErrorDelegate mOnAdErrorDelegate;
    private OnAdClickedDelegate mOnAdClickedDelegate;

    public FBNativeAdsManager(Context context, String adsId, LinearLayout nativeAdContainer, boolean flagBigSize) {
        this.mContext = context;
        this.nativeAdContainer = nativeAdContainer;
        this.isBiggerSize = flagBigSize;
        init(adsId);
    }

    /**
     * The listener is attached right after creation, so every later loadAd reports back to this
     * object.
     */
    private void init(String adsId) {
        fbNativeAds = new NativeAd(mContext, adsId);
        fbNativeAds.setAdListener(this);
    }

    public void loadAd() {
        fbNativeAds.loadAd();
    }

    public void hide() {
        nativeAdContainer.setVisibility(View.GONE);
    }

    public void show() {
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs the SDK message, then passes the original AdError to the error delegate, if one is
        // set.
        Logger.e("FBADS", "FabebookAds Native| Load failed, error = " + adError.getErrorMessage());
        if (mOnAdErrorDelegate != null) {
            mOnAdErrorDelegate.onFBNativeAdError(ad, adError);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.e("FBADS", "FabebookAds Native| Load successfully");
        if (mOnAdLoadedDelegate != null) {
            mOnAdLoadedDelegate.onFBNativeAdLoaded(ad);
        }


        // The loaded-delegate runs before any views are built, so it cannot see the inflated ad
        // view yet.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A later load replaces the previous ad view instead of stacking under it.
        nativeAdContainer.removeView(adView);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(isBiggerSize ? R.layout.layout_fb_native_ads_bigger : R.layout.layout_fb_native_ads, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);

        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
        final ImageView ivCover = (ImageView) adView.findViewById(R.id.iv_ads_cover);

        nativeAdTitle.setText(fbNativeAds.getAdTitle());
        // Only the bigger layout is searched for a body view, so the normal layout needs no
        // native_ad_body id.
        if (isBiggerSize) {
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            nativeAdBody.setText(fbNativeAds.getAdBody());
        }

        nativeAdCallToAction.setText(fbNativeAds.getAdCallToAction());
        // The social-context text is shown after a fixed "Sponsored - " prefix.
        sponsoredLabel.setText("Sponsored - " + fbNativeAds.getAdSocialContext());

        NativeAd.Image adIcon = fbNativeAds.getAdIcon();
        // The icon is loaded by the SDK's own helper, while the cover goes through Universal Image
        // Loader with the shared display options.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        ImageLoader.getInstance().displayImage(fbNativeAds.getAdCoverImage().getUrl(),
                ivCover, ImageLoaderConfig.getDisplayConfig());

        // set height cover
        ivCover.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the measured width is known. Height is width * 314 / 600
                // in integer math, for example width 1080 gives 339120 / 600 = 565. The
                // FrameLayout params assume a FrameLayout parent.
                ivCover.setLayoutParams(new FrameLayout.LayoutParams(ivCover.getMeasuredWidth(), ivCover.getMeasuredWidth() * 314 / 600));
            }
        });

        //Add AdChoiceView to Parent
        LinearLayout adChoicesContainer = ((LinearLayout) adView.findViewById(R.id.ad_choices_container));
        // The AdChoices view is added to a container inside the inflated ad view, so it is
        // replaced along with adView on the next load.
        AdChoicesView adChoicesView = new AdChoicesView(mContext, fbNativeAds, true);
        adChoicesContainer.addView(adChoicesView);

        // Only the title and call-to-action are clickable, although the whole container is
        // registered.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // If registration throws, the container is hidden and the error delegate gets a null
        // AdError, so delegates must accept null there.
        try {
            if (fbNativeAds != null && nativeAdContainer != null) {
                fbNativeAds.registerViewForInteraction(nativeAdContainer, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hide();
            Logger.e("CONCRETE", "THERE IS AN ERROR IN NATIVE ADS. HIDE IT!");
            if(mOnAdErrorDelegate != null){
                mOnAdErrorDelegate.onFBNativeAdError(ad, null);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mOnAdClickedDelegate != null) {
            mOnAdClickedDelegate.onFBNativeAdClicked(ad);
        }
    }

    public void setOnAdLoadedDelegate(OnAdLoadedDelegate mOnAdLoadedDelegate) {
        this.mOnAdLoadedDelegate = mOnAdLoadedDelegate;
    }

    public void setOnAdErrorDelegate(OnAdErrorDelegate mOnAdErrorDelegate) {
        this.mOnAdErrorDelegate = mOnAdErrorDelegate;
    }

    public void setOnAdClickedDelegate(OnAdClickedDelegate mOnAdClickedDelegate) {
        this.mOnAdClickedDelegate = mOnAdClickedDelegate;
    }

    public interface OnAdLoadedDelegate {
        void onFBNativeAdLoaded(Ad ad);
    }

    public interface OnAdErrorDelegate {
        void onFBNativeAdError(Ad ad, AdError error);
    }

    public interface OnAdClickedDelegate {
        void onFBNativeAdClicked(Ad ad);
    }
}
