/*
 * Checks which network InterstitialAdManager shows an ad from. With ads filled for both AdMob and
 * Facebook, the ads order alone decides which one shows and closes. StartApp shows when it is the
 * only network filled, and showInterstitialAds(false) shows nothing. Each test counts close
 * callbacks in the shared closed field and checks the log for the network's close message.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import allavel.photo.frame.pro.ads.InterstitialAdManager;

/** InterstitialAdManager on the ad stand-ins: which network shows, in which order. */
public class InterstitialTest extends AppHost {

	/**
	 * Raised by the close listener set in loaded(). Each test expects exactly one close, or none
	 * when showing is turned off.
	 */
	private int closed;

	/** A manager on the home screen, given time to load, that counts closed ads. */
	private InterstitialAdManager loaded() throws Exception {
		InterstitialAdManager manager = new InterstitialAdManager(launch().get(), "placement");
		run(500);
		manager.setOnInterstitialAdsClosedListener(() -> closed++);
		return manager;
	}

	private void fillAdmobAndFacebook() {
		com.google.android.gms.ads.StandIn.fill = true;
		com.facebook.ads.StandIn.fill = true;
	}

	@Test
	public void adsOrderOneShowsAdmobFirst() throws Exception {
		fillAdmobAndFacebook();
		loaded().showInterstitialAds(true);
		run(500);
		assertTrue(logged("Admob| Ad is closed and load new Admob"));
		assertFalse(logged("FacebookAds| Ad is closed and load new FacebookAds"));
		assertEquals(1, closed);
	}

	@Test
	public void otherAdsOrderShowsFacebookFirst() throws Exception {
		fillAdmobAndFacebook();
		// Any order other than 1 changes the priority. With 2, Facebook shows ahead of AdMob even
		// though both are filled.
		MConfig.setAdsOrder(RuntimeEnvironment.getApplication(), 2);
		loaded().showInterstitialAds(true);
		run(500);
		assertTrue(logged("FacebookAds| Ad is closed and load new FacebookAds"));
		assertFalse(logged("Admob| Ad is closed and load new Admob"));
		assertEquals(1, closed);
	}

	@Test
	public void startAppShowsWhenNeitherOtherNetworkLoaded() throws Exception {
		com.startapp.android.publish.adsCommon.StandIn.fill = true;
		loaded().showInterstitialAds(true);
		run(500);
		assertTrue(logged("STARTAPP| adHidden"));
		assertEquals(1, closed);
	}

	@Test
	public void falseShowsNothing() throws Exception {
		fillAdmobAndFacebook();
		com.startapp.android.publish.adsCommon.StandIn.fill = true;
		loaded().showInterstitialAds(false);
		run(500);
		// Stays zero even with all three networks filled, so false skips the ad itself rather than
		// finding none loaded.
		assertEquals(0, closed);
	}
}
