/*
 * Tests the gallery reached from the home screen's Gallery cell: the grid of saved photos, the
 * full-screen view's share, wallpaper, edit and delete actions, and the order in which banner
 * networks are tried. openGallery writes two JPEGs and a text file into the app's picture folder,
 * launches home and starts the gallery from the intent the cell records. Results from the
 * full-screen view are handed back with receiveResult, hop by hop, as the system would on return.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aviary.android.feather.FeatherActivity;
import com.bramerel.effect.collection.dialog.DeleteConfirmDialog;
import com.bramerel.effect.collection.models.ImageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;

/** The grid of saved photos, one photo full screen, and the gallery's banner. */
public class GalleryTest extends AppHost {

	/**
	 * Set by openGallery. The tests expect newer, written second, at grid position 0.
	 */
	private File older, newer;
	private Activity home, gallery;
	private Intent galleryStart;

	/** Two saved photos, then the Gallery cell on the home screen. */
	private void openGallery() throws Exception {
		older = photo(new File(pictures(), "photo_1.jpg"), null);
		newer = photo(new File(pictures(), "photo_2.jpg"), null);
		// A non-image file the grid is expected to leave out, so it shows two cells.
		new File(pictures(), "notes.txt").createNewFile();
		home = launch().get();
		home.findViewById(R.id.ll_gallery_cell).performClick();
		galleryStart = next(home);
		gallery = open(galleryStart);
	}

	private GridView grid() {
		return (GridView) gallery.findViewById(R.id.grid_view);
	}

	/** Taps a grid cell and returns the full-screen view's start. */
	private Intent tap(int position) {
		// performItemClick with a null view runs the grid's item click listener for that position;
		// the full-screen start is the gallery's next started intent.
		grid().performItemClick(null, position, 0);
		return next(gallery);
	}

	@Test
	public void gridShowsOnlyTheSavedPhotosNewestFirstAndATapOpensOne() throws Exception {
		openGallery();
		assertEquals(GalleryActivity.class.getName(), galleryStart.getComponent().getClassName());
		assertEquals(2, grid().getAdapter().getCount());
		assertEquals("photo_2.jpg", ((ImageInfo) grid().getAdapter().getItem(0)).caption);
		assertEquals("photo_1.jpg", ((ImageInfo) grid().getAdapter().getItem(1)).caption);

		Intent full = tap(0);
		assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("file://" + newer.getPath(), full.getStringExtra("data"));
		assertEquals(0, full.getIntExtra("position", -1));
	}

	@Test
	public void fullScreenSharesThePhotoAndSetsItAsWallpaper() throws Exception {
		openGallery();
		// Position 1 is the older photo, so share and wallpaper act on photo_1.
		Activity full = open(tap(1));
		full.findViewById(R.id.llShareImage).performClick();
		Intent chooser = next(full);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND intent whose stream extra is the photo's file Uri.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.parse("file://" + older.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

		full.findViewById(R.id.llSetWallpaper).performClick();
		assertEquals("Set Wallpaper Successful", ShadowToast.getTextOfLatestToast());
		// The wallpaper shadow keeps the bitmap it was given, so a non-null system bitmap shows
		// the photo was applied.
		assertNotNull(shadowOf(WallpaperManager.getInstance(full)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void editGoesBackThroughTheGalleryToTheEditorOnThatPhoto() throws Exception {
		openGallery();
		Intent fullStart = tap(0);
		Activity full = open(fullStart);
		// Edit finishes the full-screen view with a result. The gallery passes it on and finishes,
		// and home then starts the editor on the same photo Uri.
		full.findViewById(R.id.llEditImage).performClick();
		assertTrue(full.isFinishing());

		// Each hop hands on the previous activity's result intent.
		shadowOf(gallery).receiveResult(fullStart, Activity.RESULT_OK, shadowOf(full).getResultIntent());
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		shadowOf(home).receiveResult(galleryStart, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		Intent editor = next(home);
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(Uri.parse("file://" + newer.getPath()), editor.getData());
	}

	@Test
	public void deleteAfterTheConfirmDialogRemovesTheFileAndItsCell() throws Exception {
		openGallery();
		Intent fullStart = tap(0);
		Activity full = open(fullStart);
		// Delete asks first; yes in the confirm dialog finishes the view, and the file is checked
		// only after the gallery has the result.
		full.findViewById(R.id.iv_delete_image).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof DeleteConfirmDialog);
		confirm.findViewById(R.id.bt_yes).performClick();
		assertTrue(full.isFinishing());

		shadowOf(gallery).receiveResult(fullStart, Activity.RESULT_OK, shadowOf(full).getResultIntent());
		// Only the tapped newer photo is gone; the grid drops to one cell and a toast reports it.
		assertFalse(newer.exists());
		assertTrue(older.exists());
		assertEquals(1, grid().getAdapter().getCount());
		assertEquals("Delete photo successful", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerFallsFromAdmobToFacebookToStartApp() throws Exception {
		// Built directly, without openGallery, and with every fill flag left off.
		Activity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		run(1000);
		// With no fills, the AdMob banner is hidden, the Facebook banner's view stays visible, and
		// one StartApp banner is added.
		assertEquals(View.GONE, gallery.findViewById(R.id.ad_banner).getVisibility());
		assertEquals(View.VISIBLE, ((ViewGroup) gallery.findViewById(R.id.fb_banner_container)).getChildAt(0).getVisibility());
		assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.startapp_banner_container)).getChildCount());
	}

	@Test
	public void filledAdmobBannerShowsAloneAndFacebookStopsTheChain() throws Exception {
		// AppHost.resetStatics turns the fill flags off after each test. An AdMob fill shows its
		// banner alone.
		com.google.android.gms.ads.StandIn.fill = true;
		Activity admob = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		run(1000);
		assertEquals(View.VISIBLE, admob.findViewById(R.id.ad_banner).getVisibility());
		assertEquals(View.GONE, ((ViewGroup) admob.findViewById(R.id.fb_banner_container)).getChildAt(0).getVisibility());

		com.google.android.gms.ads.StandIn.fill = false;
		// With only Facebook filled, its banner shows and no StartApp banner is added, so the
		// chain stops there.
		com.facebook.ads.StandIn.fill = true;
		Activity facebook = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		run(1000);
		assertEquals(View.VISIBLE, ((ViewGroup) facebook.findViewById(R.id.fb_banner_container)).getChildAt(0).getVisibility());
		assertEquals(0, ((ViewGroup) facebook.findViewById(R.id.startapp_banner_container)).getChildCount());
	}
}
