/*
 * Checks the home screen as launched: its cells, the latest-photo preview, the recording of
 * installed publisher apps, the cover's timing, the native ad order, the options menu and the
 * long-press details flow. Tests set the ad fill flags before launch and rely on AppHost to reset
 * them afterwards.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.effect.collection.utils.MConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;

public class HomeScreenTest extends AppHost {

	@Test
	public void homeScreenShowsCellsTheIconAndRecordsInstalledPublisherApps() throws Exception {
		// A launcher entry for this package is registered with the package manager; the test
		// expects home to record it in the stored package list.
		ResolveInfo installed = new ResolveInfo();
		installed.activityInfo = new ActivityInfo();
		installed.activityInfo.packageName = "pomcoong.game";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), installed);

		Activity home = launch().get();
		run(2000);

		assertTrue(home instanceof MainActivity);
		for (int cell : new int[] { R.id.ll_capture_cell, R.id.ll_photo_cell, R.id.ll_settings_cell, R.id.ll_gallery_cell }) {
			assertEquals(View.VISIBLE, home.findViewById(cell).getVisibility());
		}
		assertTrue(ImageLoader.getInstance().isInited());
		ImageView yourPhoto = (ImageView) home.findViewById(R.id.iv_yourphoto);
		Bitmap shown = ((BitmapDrawable) yourPhoto.getDrawable()).getBitmap();
		// With no photo written by this test, the preview's center pixel is expected to be
		// 0xFFF08020.
		assertEquals(0xFFF08020, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		assertArrayEquals(new String[] { "pomcoong.game" }, MConfig.getOlalaPackageStorage(home));
		// With no cached ad answer, the icon ad is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.iv_ads).getVisibility());
	}

	@Test
	public void coverSlidesOutAfterThreeSecondsAndBackInSevenSecondsLater() throws Exception {
		Activity home = launch().get();
		View cover = home.findViewById(R.id.fl_cover);
		// The cover is still shown at one second, gone at five and back at twelve. It slides out
		// after three seconds and back in seven seconds later, and each move ends within the
		// waits.
		run(1000);
		assertEquals(View.VISIBLE, cover.getVisibility());
		run(4000);
		assertEquals(View.GONE, cover.getVisibility());
		run(7000);
		assertEquals(View.VISIBLE, cover.getVisibility());
	}

	@Test
	public void nativeAdsFallFromFacebookToAdmobToStartApp() throws Exception {
		// With only StartApp filled, Facebook and AdMob fail first and their containers are
		// hidden, and the StartApp view is the single child.
		com.startapp.android.publish.adsCommon.StandIn.fill = true;
		Activity home = launch().get();
		run(1000);
		ViewGroup startApp = (ViewGroup) home.findViewById(R.id.startapp_native_ad_container);
		assertEquals(1, startApp.getChildCount());
		assertEquals(View.VISIBLE, startApp.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.fb_native_ad_container).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.admob_native_ad_container).getVisibility());
	}

	@Test
	public void admobNativeAdFillsItsContainerWhenFacebookHasNone() throws Exception {
		// With Facebook unfilled and AdMob filled, AdMob's ad fills its container and the Facebook
		// container is hidden.
		com.google.android.gms.ads.StandIn.fill = true;
		Activity home = launch().get();
		run(1000);
		ViewGroup admob = (ViewGroup) home.findViewById(R.id.admob_native_ad_container);
		assertEquals(1, admob.getChildCount());
		assertEquals(View.VISIBLE, admob.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.fb_native_ad_container).getVisibility());
	}

	@Test
	public void facebookNativeAdFillsItsContainerFirst() throws Exception {
		// With both filled, Facebook is tried first and wins, so AdMob's container gets no child.
		com.facebook.ads.StandIn.fill = true;
		com.google.android.gms.ads.StandIn.fill = true;
		Activity home = launch().get();
		run(1000);
		ViewGroup facebook = (ViewGroup) home.findViewById(R.id.fb_native_ad_container);
		assertEquals(1, facebook.getChildCount());
		assertEquals(View.VISIBLE, facebook.getVisibility());
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.admob_native_ad_container)).getChildCount());
	}

	@Test
	public void optionsMenuOpensTheDocumentationAndTheSdkPages() throws Exception {
		Activity home = launch().get();
		// Each menu item starts a view intent for its web page.
		shadowOf(home).clickMenuItem(R.id.view_documentation);
		Intent documentation = next(home);
		assertEquals(Intent.ACTION_VIEW, documentation.getAction());
		assertEquals("http://www.aviary.com/android-documentation", documentation.getDataString());
		shadowOf(home).clickMenuItem(R.id.get_sdk);
		assertEquals("https://github.com/AviaryInc/Mobile-Feather-SDK-for-Android", next(home).getDataString());
	}

	@Test
	public void longPressOnTheLatestPhotoShowsItsDetails() throws Exception {
		// The one saved photo becomes the latest photo shown in the preview.
		File saved = photo(new File(pictures(), "photo_1.jpg"), null);
		Activity home = launch().get();
		run(1000);

		// A long press opens a list whose first item is Details; choosing it starts
		// ImageInfoActivity.
		home.findViewById(R.id.iv_yourphoto).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		assertEquals("Details", items.getAdapter().getItem(0).toString());
		items.performItemClick(null, 0, 0);

		Intent details = next(home);
		assertEquals(ImageInfoActivity.class.getName(), details.getComponent().getClassName());
		TextView shown = (TextView) ((ViewGroup) open(details).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Name: photo_1.jpg\nPath: file://" + saved.getAbsolutePath(), shown.getText().toString());
	}
}
