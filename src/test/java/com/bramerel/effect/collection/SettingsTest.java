/*
 * Drives the settings screen, opened from the home Settings cell. Ticking HD opens the reward
 * video offer, and the box stays unticked until a reward is earned. With no ad filled, the retry
 * dialog ends in a failure toast. With AdMob and Facebook filled, the ads order picks which reward
 * video plays, either one unlocks HD, and back then stores it as the high resolution mode. The
 * last test follows each link cell to the intent it starts.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import allavel.photo.editor.beauty.camera.R;

/** The settings screen: the HD choice behind a reward video, and its links. */
public class SettingsTest extends AppHost {

	/** The Settings cell on the home screen. */
	private Activity settings() throws Exception {
		Activity home = launch().get();
		home.findViewById(R.id.ll_settings_cell).performClick();
		Intent start = next(home);
		assertEquals(SettingActivity.class.getName(), start.getComponent().getClassName());
		return open(start);
	}

	/** Ticks "HD" and answers yes to the reward video offer. */
	private CheckBox askForHd(Activity settings) {
		CheckBox hd = (CheckBox) settings.findViewById(R.id.cb_high_resolution);
		hd.performClick();
		Dialog asking = ShadowDialog.getLatestDialog();
		assertTrue(asking instanceof RewardVideoAskingDialog);
		// The click's tick is undone at once, and only a reward sets it again.
		assertFalse(hd.isChecked());
		asking.findViewById(R.id.bt_yes).performClick();
		return hd;
	}

	@Test
	public void hdStaysLockedWhenNoRewardVideoLoads() throws Exception {
		Activity settings = settings();
		CheckBox hd = askForHd(settings);
		// With nothing filled, the yes answer leads to a retry offer, not a video.
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again instanceof LoadRewardVideoAgainDialog);
		again.findViewById(R.id.bt_yes).performClick();
		run(500);
		assertEquals("Load Reward Video failed!", latestToast());
		// A failed retry closes the dialog and leaves HD locked and unticked.
		assertFalse(again.isShowing());
		assertFalse(hd.isChecked());
		assertFalse(MConfig.isHDModeUnlock(settings));
	}

	@Test
	public void rewardUnlocksHdAndBackSavesTheChoice() throws Exception {
		com.google.android.gms.ads.StandIn.fill = true;
		com.facebook.ads.StandIn.fill = true;
		Activity settings = settings();
		CheckBox hd = askForHd(settings);
		run(500);
		// Under the default order AdMob's reward callback fires. It unlocks HD, ticks the box and
		// shows the success dialog.
		assertTrue(logged("Reward Video | onRewarded"));
		assertTrue(MConfig.isHDModeUnlock(settings));
		assertTrue(hd.isChecked());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ActiveHDModeSuccessDialog);

		// Back stores the ticked box as the high resolution mode.
		settings.onBackPressed();
		assertTrue(MConfig.isHighResolutionMode(settings));
	}

	@Test
	public void adsOrderOtherThanOneShowsTheFacebookRewardVideoFirst() throws Exception {
		com.google.android.gms.ads.StandIn.fill = true;
		com.facebook.ads.StandIn.fill = true;
		MConfig.setAdsOrder(RuntimeEnvironment.getApplication(), 2);
		Activity settings = settings();
		askForHd(settings);
		run(500);
		// The Facebook video reports completion instead of the reward callback, yet it unlocks HD
		// the same way.
		assertTrue(logged("Reward Video | onRewardedVideoCompleted"));
		assertFalse(logged("Reward Video | onRewarded"));
		assertTrue(MConfig.isHDModeUnlock(settings));
	}

	@Test
	public void linksMailShareRateUpdateAndTheFacebookPage() throws Exception {
		Activity settings = settings();
		String app = settings.getPackageName();
		assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

		settings.findViewById(R.id.ll_email_us).performClick();
		// Mail and share go through a chooser, so the intent under test is the chooser's
		// EXTRA_INTENT.
		Intent mail = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@example.com", mail.getDataString());

		settings.findViewById(R.id.ll_share_with_friends).performClick();
		Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app));

		settings.findViewById(R.id.ll_vote_app).performClick();
		// The vote and version cells both open the market page for this package.
		assertEquals("market://details?id=" + app, next(settings).getDataString());
		settings.findViewById(R.id.ll_version_app).performClick();
		assertEquals("market://details?id=" + app, next(settings).getDataString());

		// appMode is read on each click, so switching it while the screen is open turns the next
		// vote link into a store Uri with no action.
		MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
		settings.findViewById(R.id.ll_vote_app).performClick();
		Intent samsung = next(settings);
		assertNull(samsung.getAction());
		assertEquals("samsungapps://ProductDetail/" + app, samsung.getDataString());

		// With checkActivities on, starting an intent that nothing resolves throws, so the
		// Facebook cell, finding no app for its intent, falls back to a toast.
		shadowOf(settings.getApplication()).checkActivities(true);
		settings.findViewById(R.id.ll_facebook).performClick();
		assertEquals("Facebook application not found", ShadowToast.getTextOfLatestToast());
	}
}
