/*
 * Asks whether to watch a rewarded video: Yes plays it through the hosting SettingActivity's
 * mRewardlAdManager, and No just closes the dialog. SettingActivity shows this dialog only while
 * HD mode is locked, the same condition under which it creates that manager at startup. The reward
 * itself comes back to SettingActivity.onReward.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.SettingActivity;

import allavel.photo.editor.beauty.camera.R;

public class RewardVideoAskingDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private Button btYes;
    private Button btNo;


    public RewardVideoAskingDialog(Context context) {
        super(context);
        mContext = context;
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward_video_asking);
        getWindow().setBackgroundDrawableResource(R.color.bg_black_1);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The dialog is dismissed before acting, so it is gone whichever button is pressed and
        // before the video appears.
        dismiss();
        if (view.getId() == btYes.getId()) {
            ((SettingActivity) mContext).mRewardlAdManager.showRewardVideo();
        } else if (view.getId() == btNo.getId()){

        }
    }
}
