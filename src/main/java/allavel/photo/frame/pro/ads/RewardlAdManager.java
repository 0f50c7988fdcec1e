/*
 * Wraps two rewarded-video sources, AdMob and Facebook Audience Network, behind one object that
 * the owning screen creates, loads from and asks to show. The constructor builds both ad objects
 * and starts a load on each, so a video may be ready before the first show request.
 * showRewardVideo picks an order from MConfig, tries the first network, falls back to the second,
 * and opens a retry dialog on the context when neither has a loaded video. Both networks report
 * through the same three optional listeners: loaded, rewarded and, for Facebook only, load failed.
 * A Handler reloads the Facebook ad after a delay, and destroy cancels that loop.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bramerel.effect.collection.SettingActivity;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;

public class RewardlAdManager {
    private Context mContext;

    private RewardedVideoAd admobRewardedVideoAd;
    private com.facebook.ads.RewardedVideoAd fbRewardedVideoAd;

    /**
     * 29 * 60 * 1000 = 1,740,000 ms. This is the delay between a Facebook ad finishing its load
     * and the scheduled reload.
     */
    private final long refreshAdsTime = 29 * 60 * 1000;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, so
     * construction must happen on a thread that has one, such as the main thread. The message
     * contents are ignored. The null check is what lets destroy end the renewal cycle, since
     * destroy sets fbRewardedVideoAd to null.
     */
    Handler handleRefresh_FB_AdsAfter29mins = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (fbRewardedVideoAd != null){
                Logger.e("FB", "Reward Video| RENEW ADS");
                fbRewardedVideoAd.loadAd();
            }else {
                Logger.e("FB", "Reward Video| STOP renew ADS");
            }
        }
    };

    public RewardlAdManager(Context context) {
        this.mContext = context;
        initRewardVideoAds();
    }

    /**
     * Both ad objects and their listeners must exist before the loads start, because the load
     * methods call into them without null checks.
     */
    private void initRewardVideoAds() {
        initAdMob();
        initFacebookAds();

        loadAdmobRewardVideo();
        loadFBRewardVideo();
    }

    /***
     * INIT ADMOB
     */
    private void initAdMob() {
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        admobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        admobRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdLoaded");
                // The listener fields stay null until their setters are called, so load and reward
                // events that arrive before then are dropped.
                if (mOnRewardedLoadedListener != null) {
                    mOnRewardedLoadedListener.onRewardLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Logger.e("ADMOB", "Reward Video | onRewarded");
                if (mOnRewardedListener != null) {
                    mOnRewardedListener.onReward();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdFailedToLoad");
            }
        });
    }

    public void loadAdmobRewardVideo() {
        Logger.e("CONCRETE", "Reward Video| loadAdmobRewardVideo");
        // Skipping the load while an ad is already loaded keeps a ready video in place. Calling
        // this again after a show fetches the next one.
        if (!admobRewardedVideoAd.isLoaded()) {
            admobRewardedVideoAd.loadAd(mContext.getString(R.string.admob_reward_video), new AdRequest.Builder().build());
        }
    }

    /**
     * Returns true only when a loaded video was handed to show(), which the show-order methods use
     * to decide whether to fall back.
     */
    private boolean showAdmobRewardVideo() {
        boolean isAdmobRewardLoaded;
        if (admobRewardedVideoAd.isLoaded()) {
            admobRewardedVideoAd.show();
            isAdmobRewardLoaded = true;

        } else {
            isAdmobRewardLoaded = false;
            Logger.e("ADMOB", "Reward Video | Reward Video hasn't loaded yet");
        }
        return isAdmobRewardLoaded;
    }

    /***
     * INIT FACEBOOK ADS
     */
    private void initFacebookAds() {
        // Each call replaces the Facebook ad object and its listener. The catch blocks in
        // loadFBRewardVideo and showRewardVideo call it again to rebuild the ad after an
        // exception.
        fbRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(mContext, mContext.getString(R.string.fbads_reward_video));

        fbRewardedVideoAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Logger.e("FB", "Reward Video | onError " + adError.getErrorMessage());
                if (mOnRewardedLoadFailedListener != null) {
                    mOnRewardedLoadFailedListener.onRewardLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Logger.e("FB", "Reward Video | onAdLoaded");
                if (mOnRewardedLoadedListener != null) {
                    mOnRewardedLoadedListener.onRewardLoaded();
                }
                // Every successful Facebook load queues a reload 29 minutes later. Earlier queued
                // messages are not removed here.
                handleRefresh_FB_AdsAfter29mins.sendEmptyMessageDelayed(1, refreshAdsTime);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Logger.e("FB", "Reward Video | onAdClicked");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Logger.e("FB", "Reward Video | onLoggingImpression");
                // When an impression is logged, all pending reload messages are removed, so a
                // video that is being shown is not replaced by the timed reload.
                handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.e("FB", "Reward Video | onRewardedVideoCompleted");
                // Facebook grants the reward when playback completes. AdMob grants it in
                // onRewarded.
                if (mOnRewardedListener != null) {
                    mOnRewardedListener.onReward();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.e("FB", "Reward Video | onRewardedVideoClosed");

            }
        });
    }

    private boolean showFBRewardVideo() {
        boolean isFBRewardLoaded;
        if (fbRewardedVideoAd.isAdLoaded()) {
            isFBRewardLoaded = true;
            fbRewardedVideoAd.show();
        } else {
            isFBRewardLoaded = false;
            Logger.e("FB", "Reward Video | Reward Video hasn't loaded yet");
        }
        return isFBRewardLoaded;
    }

    public void loadFBRewardVideo() {
        try {
            // The load is skipped while an ad is still loaded. Any exception, including a call
            // made after destroy has set the ad to null, leads to the Facebook ad being rebuilt by
            // initFacebookAds without a new load being started.
            if (!fbRewardedVideoAd.isAdLoaded()){
                fbRewardedVideoAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ADS", "Reward Video | Loi vo mom");
            initFacebookAds();
        }
    }

    public void showRewardVideo() {
        try {
            // An ads-order value of 1 tries AdMob first, and any other value tries Facebook first.
            // An exception from either path, including a failed cast of the context, rebuilds the
            // Facebook ad.
            if (MConfig.getAdsOrder(mContext) == 1) {
                showAdmobFirst();
            } else {
                showFBAdsFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ADS", "Reward Video | Loi vo mom");
            initFacebookAds();
        }
    }

    /**
     * The fallback dialog is reached only when both networks report no loaded video. It requires
     * the context to be a SettingActivity.
     */
    private void showAdmobFirst() {
        Logger.e("CONCRETE", "Reward Video | SHOW ADMOB REWARD VIDEO FIRST");
        if (!showAdmobRewardVideo()) {
            if (!showFBRewardVideo()) {
                Logger.e("CONCRETE", "Reward Video | There is no video available");
                ((SettingActivity) mContext).dialogLoadRewardVideoAgain.show();
            }
        }
    }

    private void showFBAdsFirst() {
        Logger.e("CONCRETE", "Reward Video | SHOW FACEBOOK REWARD VIDEO FIRST");
        if (!showFBRewardVideo()) {
            if (!showAdmobRewardVideo()) {
                Logger.e("CONCRETE", "Reward Video | There is no video available");
                ((SettingActivity) mContext).dialogLoadRewardVideoAgain.show();
            }
        }
    }

    /**
     * RESUME, PAUSE, DESTROY ADS
     */
    public void resume() {
        // resume and pause forward only to AdMob, and the Facebook ad gets no lifecycle call here.
        admobRewardedVideoAd.resume();
    }

    public void pause() {
        admobRewardedVideoAd.pause();
    }

    /**
     * Only the Facebook reference is cleared, which stops the timed reload loop. The AdMob object
     * is destroyed but kept, so resume and pause still reach it.
     */
    public void destroy() {
        Logger.e("ADS", "Destroy Reward Video Ads");
        if (admobRewardedVideoAd != null) {
            admobRewardedVideoAd.destroy();
        }

        if (fbRewardedVideoAd != null) {
            fbRewardedVideoAd.destroy();
            fbRewardedVideoAd = null;
        }
        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
    }

    /**
     * CALL BACK
     */
    private OnRewardedListener mOnRewardedListener;

    /**
     * Fired by AdMob onRewarded or by Facebook completion, whichever network played the video.
     */
    public interface OnRewardedListener {
        void onReward();
    }

    public void setOnRewardedListener(OnRewardedListener mOnRewardedListener) {
        this.mOnRewardedListener = mOnRewardedListener;
    }

    /**
     * LISTENER ON REWARDED LOAD FAILED
     */

    private OnRewardedLoadFailedListener mOnRewardedLoadFailedListener;

    /**
     * Only Facebook load errors reach this listener.
     */
    public void setOnRewardedLoadFailedListener(OnRewardedLoadFailedListener mOnRewardedLoadFailedListener) {
        this.mOnRewardedLoadFailedListener = mOnRewardedLoadFailedListener;
    }

    public interface OnRewardedLoadFailedListener {
        void onRewardLoadFailed();
    }

    /**
     * LISTENER ON REWARDED LOADED
     */

    private OnRewardedLoadedListener mOnRewardedLoadedListener;

    /**
     * Called after a successful load from either network, so it can fire twice when both finish
     * loading.
     */
    public void setOnRewardedLoadedListener(OnRewardedLoadedListener mOnRewardedLoadedListener) {
        this.mOnRewardedLoadedListener = mOnRewardedLoadedListener;
    }

    public interface OnRewardedLoadedListener {
        void onRewardLoaded();
    }
}
