/*
 * Retry dialog for loading a rewarded video through the hosting SettingActivity's
 * mRewardlAdManager. show() resets it to idle text with Yes enabled. Yes starts Admob and Facebook
 * loads, locks the dialog and installs load-failed and loaded callbacks. Both callbacks restore
 * cancelability and dismiss, and the loaded one plays the video first. The context must be
 * SettingActivity, and its manager must be non-null, which the activity sets up only when HD mode
 * was locked at startup.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramerel.effect.collection.SettingActivity;
import com.bramerel.effect.collection.utils.MToast;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.RewardlAdManager;

public class LoadRewardVideoAgainDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private Button btYes;
    private Button btNo;

    private ProgressBar progressBar;
    private TextView tvMessage;

    public LoadRewardVideoAgainDialog(Context context) {
        super(context);
        mContext = context;
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load_reward_video_again);
        getWindow().setBackgroundDrawableResource(R.color.bg_black_1);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }


    @Override
    public void show() {
        // The same instance can be shown again, so this reset undoes the loading text, spinner and
        // disabled button left by an earlier attempt.
        tvMessage.setText("Please check your connection then press load Reward Video again");
        progressBar.setVisibility(View.GONE);
        btYes.setEnabled(true);
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == btYes.getId()) {
            // Back presses and outside touches cannot close the dialog during the load, and both
            // callbacks set cancelable back to true. Disabling Yes keeps repeated taps from
            // starting more loads.
            setCancelable(false);
            btYes.setEnabled(false);
            ((SettingActivity) mContext).mRewardlAdManager.loadAdmobRewardVideo();
            ((SettingActivity) mContext).mRewardlAdManager.loadFBRewardVideo();
            ((SettingActivity) mContext).mRewardlAdManager.setOnRewardedLoadFailedListener(new RewardlAdManager.OnRewardedLoadFailedListener() {
                @Override
                public void onRewardLoadFailed() {
                    setCancelable(true);
                    new MToast(mContext, "Load Reward Video failed!").show();
                    dismiss();
                }
            });
            ((SettingActivity) mContext).mRewardlAdManager.setOnRewardedLoadedListener(new RewardlAdManager.OnRewardedLoadedListener() {
                @Override
                public void onRewardLoaded() {
                    setCancelable(true);
                    ((SettingActivity) mContext).mRewardlAdManager.showRewardVideo();
                    dismiss();
                }
            });
            // The spinner and loading text stay until one of the two callbacks dismisses the
            // dialog.
            progressBar.setVisibility(View.VISIBLE);
            tvMessage.setText("Loading Reward Video...");
        } else if (view.getId() == btNo.getId()) {
            dismiss();
        }
    }

}
