/*
 * Manages three interstitial sources: AdMob, Facebook and StartApp. The constructor creates all
 * three and requests a first load. loadInterstitialAds asks only for sources that are not already
 * loaded, and it runs again whenever a shown ad closes. showInterstitialAds picks AdMob-first or
 * Facebook-first order from MConfig and falls back to the other sources. A Facebook ad that has
 * been loaded for longer than refreshAdsTime is reloaded instead of shown, and a Handler also
 * reloads it after that delay. Closing any ad notifies the optional closed listener. resume and
 * pause forward to StartApp, and destroy releases the Facebook ad and clears pending refreshes.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import allavel.photo.editor.beauty.camera.R;

public class InterstitialAdManager {
    /**
     * 29 * 60 * 1000 = 1,740,000 ms, the age after which a loaded Facebook ad is renewed.
     */
    private final long refreshAdsTime = 29 * 60 * 1000;
    private Context mContext;
    private StartAppAd interstitialStartAppAd;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd interstitialAdmob;
    private String adsId;
    /**
     * Time of the last handled StartApp adHidden, used to ignore repeat callbacks within 1000 ms.
     */
    private long previousTimeShowingAds = 0;
    /**
     * Set when a Facebook ad finishes loading, and compared with refreshAdsTime before showing it.
     */
    private long previousLoadFBAds = 0;
    private OnInterstitialAdsClosedListener mOnInterstitialAdsClosedListener;

    public InterstitialAdManager(Context context, String adsId) {
        mContext = context;
        this.adsId = adsId;
        initInterstitialAds();
    }

    /**
     * All three sources are created before loadInterstitialAds, which null-checks each one anyway.
     */
    private void initInterstitialAds() {
        initAdMob();
        initFacebookAds();
        initStartApp();
        loadInterstitialAds();
    }

    private void initAdMob() {
        interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(mContext);
        // The AdMob unit id comes from MConfig, while the Facebook placement uses the adsId passed
        // to the constructor.
        interstitialAdmob.setAdUnitId(MConfig.getAdMobID(mContext));
        interstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Logger.e("ADS", "Admob| Ad is failed");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.e("ADS", "Admob| Ad is closed and load new Admob");
                // Reloads first, then notifies the listener, for both the AdMob and the Facebook
                // close paths.
                loadInterstitialAds();
                if (mOnInterstitialAdsClosedListener != null)
                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.e("ADS", "Admob| Ad is loaded");
            }
        });
    }

    private void initFacebookAds() {
        interstitialAdFB = new InterstitialAd(mContext, adsId);
        interstitialAdFB.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Logger.e("ADS", "FacebookAds | Load FacebookAds error. Error = " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is loaded");
                // Records the load time and schedules a reload 29 minutes later. Each successful
                // load posts another delayed message.
                previousLoadFBAds = System.currentTimeMillis();
                handleRefresh_FB_AdsAfter29mins.sendEmptyMessageDelayed(1, refreshAdsTime);
                Logger.e("ADS", "FacebookAds| Start count to RENEW ADS time");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is displayed");
                // Pending refresh messages are cleared once the ad is on screen, so it is not
                // reloaded while shown.
                handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is closed and load new FacebookAds");
                loadInterstitialAds();
                if (mOnInterstitialAdsClosedListener != null)
                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    private void initStartApp() {
        interstitialStartAppAd = new StartAppAd(mContext);
        // Uses the app id from string resources and turns off StartApp's automatic interstitial
        // and splash, so StartApp shows ads only through showAd below.
        StartAppSDK.init(mContext, mContext.getString(R.string.startapp_app_id), false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
    }

    public void loadInterstitialAds() {
        // Each source is requested only if it is not already loaded or ready, so repeated calls
        // keep ready ads.
        if (interstitialAdmob != null && !interstitialAdmob.isLoaded()) {
            com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAdmob.loadAd(request);
        }

        if (interstitialAdFB != null && !interstitialAdFB.isAdLoaded())
            try {
                interstitialAdFB.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
                // If the Facebook load throws, the ad is recreated with a fresh listener, but no
                // new load is made in this call.
                initFacebookAds();
            }

        if (interstitialStartAppAd != null && !interstitialStartAppAd.isReady())
            interstitialStartAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    Logger.e("ADS", "STARTAPP| Ads is loaded");
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    Logger.e("ADS", "STARTAPP| Failed To Load Ads");
                }
            });
    }

    /**
     * Ads are shown only while the activity is running; otherwise this just logs that the activity
     * is destroyed.
     */
    public void showInterstitialAds(boolean isActivityRunning) {
        if (isActivityRunning) {
            try {
                // A value of 1 selects AdMob first, and any other value selects Facebook first.
                if (MConfig.getAdsOrder(mContext) == 1) {
                    showAdmobFirst();
                } else {
                    showFBAdsFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ADS", "Interstitial Ads | Loi vo mom");
                // Any exception while showing recreates the Facebook ad, and nothing is shown for
                // this call.
                initFacebookAds();
            }
        } else
            Logger.e("ADS", "Activity is destroyed!");
    }

    /**
     * Tries AdMob, then a fresh Facebook ad, then StartApp. A stale Facebook ad is reloaded and
     * not shown. The AdMob check inside that branch repeats a test that already failed, so nothing
     * is shown then.
     */
    private void showAdmobFirst() {
        Logger.e("ADS", "SHOW ADMOB ADS FIRST");
        if (interstitialAdmob != null && interstitialAdmob.isLoaded())
            interstitialAdmob.show();
        else {
            if (interstitialAdFB != null && interstitialAdFB.isAdLoaded())
                if (System.currentTimeMillis() - previousLoadFBAds > refreshAdsTime) {
                    if (interstitialAdFB != null) {
                        Logger.e("ADS", "FacebookAds| QUA 29p ROI. RENEW ADS");
                        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                        interstitialAdFB.loadAd();
                    }
                    if (interstitialAdmob != null && interstitialAdmob.isLoaded())
                        interstitialAdmob.show();
                } else
                    interstitialAdFB.show();
            else {
                if (interstitialStartAppAd != null && interstitialStartAppAd.isReady()) {
                    interstitialStartAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            Logger.e("ADS", "STARTAPP| adNotDisplayed");
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            Logger.e("ADS", "STARTAPP| adHidden");
                            // A second adHidden within one second is ignored, so the listener and
                            // the reload run once per close.
                            if (System.currentTimeMillis() - previousTimeShowingAds > 1000) {
                                previousTimeShowingAds = System.currentTimeMillis();
                                if (mOnInterstitialAdsClosedListener != null)
                                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
                                loadInterstitialAds();
                            } else
                                Logger.e("ADS", "STARTAPP| Listener has too much response");
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            Logger.e("ADS", "STARTAPP| adDisplayed");
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                            Logger.e("ADS", "STARTAPP| adClicked");
                        }
                    });
                }
            }
        }
    }

    /**
     * Tries a fresh Facebook ad, then AdMob, then StartApp. When the Facebook ad is stale, only
     * AdMob is tried after the reload, and StartApp is skipped.
     */
    private void showFBAdsFirst() {
        Logger.e("ADS", "SHOW FACBOOK ADS FIRST");
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded())
            if (System.currentTimeMillis() - previousLoadFBAds > refreshAdsTime) {
                if (interstitialAdFB != null) {
                    Logger.e("ADS", "FacebookAds| QUA 29P ROI. RENEW ADS");
                    handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                    interstitialAdFB.loadAd();
                }
                if (interstitialAdmob != null && interstitialAdmob.isLoaded())
                    interstitialAdmob.show();
            } else
                interstitialAdFB.show();
        else {
            if (interstitialAdmob != null && interstitialAdmob.isLoaded())
                interstitialAdmob.show();
            else if (interstitialStartAppAd != null && interstitialStartAppAd.isReady()) {
                interstitialStartAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        Logger.e("ADS", "STARTAPP| adNotDisplayed");
                    }

                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        Logger.e("ADS", "STARTAPP| adHidden");
                        if (System.currentTimeMillis() - previousTimeShowingAds > 1000) {
                            previousTimeShowingAds = System.currentTimeMillis();
                            if (mOnInterstitialAdsClosedListener != null)
                                mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
                            loadInterstitialAds();
                        } else
                            Logger.e("ADS", "STARTAPP| Listener has too much response");
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        Logger.e("ADS", "STARTAPP| adDisplayed");
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        Logger.e("ADS", "STARTAPP| adClicked");
                    }
                });
            }
        }
    }

    public void resume() {
        // interstitialStartAppAd is always created in the constructor, so both lifecycle forwards
        // can call it directly. They should follow the host activity's onResume and onPause.
        interstitialStartAppAd.onResume();
    }

    public void pause() {
        interstitialStartAppAd.onPause();
    }

    /**
     * Only the Facebook ad is released. After this, the null checks make the loading, showing and
     * refresh paths skip Facebook.
     */
    public void destroy() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
    }

    public void setOnInterstitialAdsClosedListener(final OnInterstitialAdsClosedListener mOnInterstitialAdsClosedListener) {
        this.mOnInterstitialAdsClosedListener = mOnInterstitialAdsClosedListener;
    }

    public interface OnInterstitialAdsClosedListener {
        void onInterstitialAdsClosed();
    }

    /**
     * Built by a field initializer, so it exists before the constructor loads anything. With no
     * Looper argument it binds to the constructing thread's Looper, so the manager must be created
     * on a Looper thread.
     */
    Handler handleRefresh_FB_AdsAfter29mins = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Null after destroy, so a message that still arrives does nothing.
            if (interstitialAdFB != null) {
                Logger.e("ADS", "FacebookAds| RENEW ADS");
                interstitialAdFB.loadAd();
            }
        }
    };

}
