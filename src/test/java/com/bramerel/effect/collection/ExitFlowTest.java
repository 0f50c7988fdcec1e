/*
 * Drives the home screen's back press through its dialogs and checks the ads shown around leaving.
 * Each test launches the launcher activity through AppHost and seeds the cached ad answer with
 * cacheAds when it needs promoted apps. Store taps are checked by reading the next started
 * intent's data.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.PomCoongAdsActivity;

/** Leaving from the home screen: interstitial, rate dialog, exit dialog, and the exit cover ad. */
public class ExitFlowTest extends AppHost {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Presses back on the home screen and returns the dialog it leads to. */
	private Dialog back(Activity home) throws Exception {
		home.onBackPressed();
		// One second of app time lets the interstitial attempt and the dialog appear before the
		// latest dialog is read.
		run(1000);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksForAnInterstitialThenListsThePromotedApps() throws Exception {
		cacheAds("pomcoong.one");
		Activity home = launch().get();
		run(500);
		Dialog exit = back(home);
		// The first back logs the interstitial attempt and then shows the exit dialog with one
		// cell per cached package.
		assertTrue(logged("SHOW ADMOB ADS FIRST"));
		assertTrue(exit instanceof ExitDialogGridView);
		GridView apps = (GridView) exit.findViewById(R.id.gv_listapp);
		assertEquals(1, apps.getAdapter().getCount());

		// getView builds the cell directly, so the click runs that cell's own listener and opens
		// the package's store page.
		apps.getAdapter().getView(0, null, apps).performClick();
		assertEquals("market://details?id=pomcoong.one", next(home).getDataString());
		// The watch button opens a store search and dismisses the dialog.
		exit.findViewById(R.id.bt_watch).performClick();
		assertEquals("market://search?q=pomcoong", next(home).getDataString());
		assertFalse(exit.isShowing());

		// A second back shows the exit dialog again; close only dismisses it and leaves the home
		// screen running.
		exit = back(home);
		exit.findViewById(R.id.bt_close).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void thirdBackOffersToRateAndRateOpensTheStore() throws Exception {
		Activity home = launch().get();
		run(500);
		// The vote offer comes on every third check, so the first two backs give the exit dialog,
		// closed each time, and the third gives the rate dialog.
		back(home).findViewById(R.id.bt_close).performClick();
		back(home).findViewById(R.id.bt_close).performClick();
		Dialog rate = back(home);
		assertTrue(rate instanceof VoteAppDialog);
		rate.findViewById(R.id.bt_yes).performClick();
		// Yes opens this app's own store page.
		assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
	}

	@Test
	public void offlineBackListsTheCachedAppsAndExitFinishes() throws Exception {
		cacheAds("pomcoong.one", "pomcoong.two");
		Activity home = launch().get();
		run(500);
		// Clearing the active network makes the device look offline. The exit dialog still lists
		// both apps from the cached answer, and exit finishes the home screen.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Dialog exit = back(home);
		assertTrue(exit instanceof ExitDialogGridView);
		assertEquals(2, ((GridView) exit.findViewById(R.id.gv_listapp)).getAdapter().getCount());
		exit.findViewById(R.id.bt_exit).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void exitCoverAdShowsTheCoverAndInstallOpensTheStore() throws Exception {
		Activity home = launch().get();
		ExitObject exitAd = new ExitObject();
		exitAd.setAdsCoverUrl("drawable://" + R.drawable.ic_icon);
		exitAd.setAdsPackage("pomcoong.cover");
		Utils.showPomCoongAds(home, exitAd);
		Intent start = next(home);
		assertEquals(PomCoongAdsActivity.class.getName(), start.getComponent().getClassName());

		// open starts the recorded intent as a fresh activity and waits half a second so the cover
		// can load. Install opens the store page and finishes the cover.
		Activity cover = open(start);
		assertTrue(((ImageView) cover.findViewById(R.id.iv_ad_cover)).getDrawable() != null);
		cover.findViewById(R.id.bt_install).performClick();
		assertEquals("market://details?id=pomcoong.cover", next(cover).getDataString());
		assertTrue(cover.isFinishing());

		// A second copy from the same intent checks close on its own: it finishes without starting
		// anything.
		Activity closed = open(start);
		closed.findViewById(R.id.bt_close).performClick();
		assertTrue(closed.isFinishing());
		assertNull(next(closed));
	}

	@Test
	public void iconAdShowsACachedAppOnEveryScreenAndOpensItsStorePage() throws Exception {
		cacheAds("pomcoong.icon");
		Activity home = launch().get();
		View icon = home.findViewById(R.id.iv_ads);
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		assertEquals("market://details?id=pomcoong.icon", next(home).getDataString());
		// Opening settings and then the gallery from home, the test expects the icon ad visible on
		// each screen.
		for (int cell : new int[] { R.id.ll_settings_cell, R.id.ll_gallery_cell }) {
			home.findViewById(cell).performClick();
			assertEquals(View.VISIBLE, open(next(home)).findViewById(R.id.iv_ads).getVisibility());
		}
	}
}
