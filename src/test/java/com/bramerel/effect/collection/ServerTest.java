/*
 * Launches the app with no server answer and checks what survives: the stored ads order, the
 * stored AdMob id, cached promoted apps, and the camera cell hidden in the SAMSUNGSTORE mode. It
 * also feeds package add and remove broadcasts to the registered AppTrackingBroadcast and counts
 * the promoted apps parsed from the offline cache. Last, it checks that MAsyncTask gives its
 * delegate the getResult answer while a network is active and null when none is.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.service.AppTrackingBroadcast;
import allavel.photo.frame.pro.service.UpdateAdmobIDService;

/** What the app asks its server and the system for: settings, the AdMob id, installed packages. */
public class ServerTest extends AppHost {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void withNoServerAnswerTheStoredSettingsStayAndSamsungModeHidesTheCamera() throws Exception {
		MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
		MConfig.setAdsOrder(context, 2);
		cacheAds("pomcoong.cached");
		Activity home = launch().get();
		run(2000);

		assertEquals(View.GONE, home.findViewById(R.id.ll_capture_cell).getVisibility());
		assertFalse(MConfig.isCameraActived(home));
		assertEquals(2, MConfig.getAdsOrder(home));
		// The ad button shows from the cached list alone, with no server answer.
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_ads).getVisibility());
		home.onBackPressed();
		// Back with ads order 2 tries Facebook first, and the home screen starts nothing.
		assertTrue(logged("SHOW FACBOOK ADS FIRST"));
		assertNull(next(home));
	}

	@Test
	public void admobIdUpdateStartedByTheApplicationKeepsTheIdWhenNoneIsFound() throws Exception {
		// Before anything is stored, the id is the Google Play resource default.
		assertEquals(context.getString(R.string.admob_fullscreen_google_play), MConfig.getAdMobID(context));
		MConfig.setAdMobID(context, "stored-id");
		// No screen is launched in this test, so the Application itself started this service.
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateAdmobIDService.class.getName(), update.getComponent().getClassName());

		Robolectric.buildService(UpdateAdmobIDService.class, update).create().startCommand(0, 1);
		run(1000);
		// With no answer, the service logs the failure and leaves the stored id as it was.
		assertTrue(logged("Get Data fail NULL"));
		assertEquals("stored-id", MConfig.getAdMobID(context));
	}

	@Test
	public void installedAndRemovedPublisherAppsLeaveAndRejoinThePromotedList() throws Exception {
		cacheAds("pomcoong.new", "pomcoong.other");
		BroadcastReceiver tracking = null;
		// Finds the receiver the app registered at startup. If none is registered, tracking stays
		// null and the onReceive call below throws.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.getBroadcastReceiver() instanceof AppTrackingBroadcast) {
				tracking = wrapper.getBroadcastReceiver();
			}
		}
		tracking.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:pomcoong.new")));
		// com.other is not in the cached list and is not stored. Only pomcoong.new is kept, and as
		// an installed app it drops out of the promoted list, taking the count from 2 to 1.
		tracking.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
		assertArrayEquals(new String[] { "pomcoong.new" }, MConfig.getOlalaPackageStorage(context));
		assertEquals(1, promoted());

		tracking.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:pomcoong.new")));
		// Removing the package brings the count back to 2.
		assertEquals(2, promoted());
	}

	private int promoted() {
		Vector<ComicBook> apps = new Vector<>();
		// Counts what the parser keeps from the offline answer, which leaves installed packages
		// out.
		MParser.parseListAdsModel(context, MConfig.getAdsRespondeOffline(context), apps);
		return apps.size();
	}

	@Test
	public void tasksAnswerOnlyWhileOnlineAndDeliverNullOffline() throws Exception {
		assertEquals("answer", deliver());
		// With no active network the delegate still runs, but it gets null.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(deliver());
	}

	private Object deliver() throws Exception {
		// Starts as "nothing" so that a null result can be told apart from the delegate never
		// being called.
		final Object[] delivered = { "nothing" };
		MAsyncTask task = new MAsyncTask() {
			@Override
			protected Object getResult() {
				return "answer";
			}
		};
		task.setOnPostExecuteDelegate((asyncTask, result) -> delivered[0] = result);
		task.execute(context);
		run(500);
		return delivered[0];
	}
}
