/*
 * Settings screen that wires the contact, share, rating, fan-page and update rows to onClick,
 * shows the installed version, and puts the high-resolution checkbox behind a rewarded video.
 * Flipping the box while HD mode is still locked opens RewardVideoAskingDialog and resets the box.
 * That dialog plays the video through the public mRewardlAdManager, and onReward then stores the
 * unlock, re-checks the box and shows ActiveHDModeSuccessDialog. The manager exists only when HD
 * mode was locked at startup, so every lifecycle call on it checks for null. The checkbox value is
 * written to MConfig only in onBackPressed.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.Utils;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.RewardlAdManager;

public class SettingActivity extends MActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RewardlAdManager.OnRewardedListener {

    /**
     * Created in initControl only while HD mode is locked and null otherwise. It is public because
     * the reward dialogs reach it by casting their context to this activity.
     */
    public RewardlAdManager mRewardlAdManager;
    private CheckBox cbHighResolution;
    private LinearLayout llEmailUs;
    private LinearLayout llShareWithFriends;
    private LinearLayout llVoteApp;
    private LinearLayout llFacebook;
    private LinearLayout llUpdateApp;
    private TextView tvVersionApp;

    private RewardVideoAskingDialog dialogRewardVideoAskingDialog;
    /**
     * Built once in initControl and public so other classes can show it. When used, it loads ads
     * through mRewardlAdManager.
     */
    public LoadRewardVideoAgainDialog dialogLoadRewardVideoAgain;


    private ImageView ivAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initUI();
        initControl();
        configUIAppWithNativeStore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the ad manager. A null manager means HD mode was
        // already unlocked at startup and no ads are in use.
        if (mRewardlAdManager != null) {
            mRewardlAdManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRewardlAdManager != null) {
            mRewardlAdManager.pause();
        }
    }

    private void initUI() {
        cbHighResolution = (CheckBox) findViewById(R.id.cb_high_resolution);
        llEmailUs = (LinearLayout) findViewById(R.id.ll_email_us);
        llShareWithFriends = (LinearLayout) findViewById(R.id.ll_share_with_friends);
        llVoteApp = (LinearLayout) findViewById(R.id.ll_vote_app);
        llFacebook = (LinearLayout) findViewById(R.id.ll_facebook);
        llUpdateApp = (LinearLayout) findViewById(R.id.ll_version_app);
        tvVersionApp = (TextView) findViewById(R.id.tv_version);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Utils.showRandomIconAds(this, ivAds);

        llEmailUs.setOnClickListener(this);
        llShareWithFriends.setOnClickListener(this);
        llVoteApp.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llUpdateApp.setOnClickListener(this);
        tvVersionApp.setOnClickListener(this);
        dialogRewardVideoAskingDialog = new RewardVideoAskingDialog(this);
        dialogLoadRewardVideoAgain = new LoadRewardVideoAgainDialog(this);
        PackageManager manager = getPackageManager();
        try {
            // Flag 0 asks for no extra package details, since only versionName is needed. If the
            // lookup fails, the version text keeps whatever the layout set.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            tvVersionApp.setText(String.format(getString(R.string.version), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger the reward prompt.
        cbHighResolution.setChecked(MConfig.isHighResolutionMode(this));
        cbHighResolution.setOnCheckedChangeListener(this);
        if (!MConfig.isHDModeUnlock(this)) {
            mRewardlAdManager = new RewardlAdManager(this);
            mRewardlAdManager.setOnRewardedListener(this);
        } else {
            Logger.e("CONCRETE", "Reward Video| HD Mode was actived already!");
        }
    }

    private void configUIAppWithNativeStore() {
        // On APPSTOREVN the rating and update rows are hidden, and both of them open the store
        // through voteApp. The other modes keep every row.
        switch (MConfig.appMode) {
            case APPSTOREVN:
                llVoteApp.setVisibility(View.GONE);
                llUpdateApp.setVisibility(View.GONE);
                break;
            case SAMSUNGSTORE:
                break;
            case PLAYSTORE:
                break;

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == llEmailUs.getId()) {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO takes the address from the data URI, here read from a string resource,
            // so only apps that handle that URI are offered in the chooser.
            i.setData(Uri.parse(getString(R.string.email_contact)));
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(i, "Send mail to " + getString(R.string.app_name)));
        } else if (view.getId() == llShareWithFriends.getId()) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text ends with a Play Store link built from this app's own package name.
            share.putExtra(Intent.EXTRA_TEXT, "So much fun to edit your photos and pictures. Download this free picture editor now (^O^) : https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share app with friends"));
        } else if (view.getId() == llVoteApp.getId()) {
            MConfig.voteApp(this, getPackageName());
        } else if (view.getId() == llFacebook.getId()) {
            // Opening the fb: URI throws when no installed app can handle it, and the catch turns
            // that into a toast instead of a crash.
            try {
                Uri marketUriFanpage = Uri.parse("fb://page/000000000000000");
                Intent intentFanpage = new Intent(Intent.ACTION_VIEW, marketUriFanpage);
                startActivity(intentFanpage);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Facebook application not found", Toast.LENGTH_SHORT).show();
            }

        } else if (view.getId() == llUpdateApp.getId()) {
            // The update row uses the same voteApp call as the rating row.
            MConfig.voteApp(this, getPackageName());
        }
    }

    @Override
    public void onBackPressed() {
        // This is the only place the checkbox value is persisted, so leaving through finish()
        // alone does not save it.
        MConfig.setHighResolutionMode(this, cbHighResolution.isChecked());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The ad manager is released here rather than in onDestroy, so it is torn down as soon as
        // the activity starts finishing.
        if (mRewardlAdManager != null) {
            mRewardlAdManager.destroy();
        }
        super.finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While HD mode is locked, any change is undone: the prompt opens and the box is forced
        // off. If the box had been checked, setChecked(false) fires this listener once more and
        // reaches show() again. Going from unchecked to unchecked fires nothing.
        if (!MConfig.isHDModeUnlock(this) ) {
            dialogRewardVideoAskingDialog.show();
            cbHighResolution.setChecked(false);
        }
    }

    @Override
    public void onReward() {
        // The unlock must be stored before setChecked(true). That call re-enters onCheckedChanged,
        // which then sees HD mode unlocked and leaves the box checked instead of reopening the
        // prompt.
        MConfig.setHDModeUnlock(this, true);
        cbHighResolution.setChecked(true);
        ActiveHDModeSuccessDialog activeHDModeSuccessDialog = new ActiveHDModeSuccessDialog(this);
        activeHDModeSuccessDialog.show();
    }

}
