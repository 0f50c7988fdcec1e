/*
 * Drives the photo path from the home screen. The capture and photo cells start the camera or the
 * picker, and a returned photo starts FeatherActivity with an output file reserved in pictures().
 * On Done the app scans that file and goes on to the gallery, the saved screen and an
 * interstitial. On cancel it deletes the file and the session rows. In HD mode the original is
 * saved again through the recorded actions with its EXIF kept, and the edited file is kept when
 * the original cannot be loaded. The helpers chain in order: source gives a photo, edit gives the
 * editor start it leads to, and done gives the editor's result.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.library.providers.FeatherContentProvider;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;

/** Taking or picking a photo, editing it in the editor stand-in, and saving or cancelling it. */
public class PhotoFlowTest extends AppHost {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cameraWritesIntoThePictureFolderAndItsPhotoOpensTheEditor() throws Exception {
		Activity home = launch().get();
		home.findViewById(R.id.ll_capture_cell).performClick();
		Intent capture = next(home);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture target sits directly in pictures(), the folder where the other tests look
		// for saved photos.
		assertEquals(pictures(), new File(output.getPath()).getParentFile());

		// Writes a real image at the capture target before the result arrives, so the editor start
		// finds a file there.
		photo(new File(output.getPath()), null);
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		Intent editor = next(home);
		assertEquals(FeatherActivity.class.getName(), editor.getComponent().getClassName());
		// The editor opens the capture file itself, not a copy of it.
		assertEquals(output, editor.getData());
	}

	@Test
	public void pickedPhotoOpensTheEditorUnlessStorageIsMissingOrThePathIsNot() throws Exception {
		Activity home = launch().get();
		home.findViewById(R.id.ll_photo_cell).performClick();
		Intent pick = next(home);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// An OK result whose intent holds no Uri ends at the toast. next(home) is null, so no
		// editor starts.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent());
		assertEquals("Something wrong! Path of image not found. Please choose other photo.", ShadowToast.getTextOfLatestToast());
		assertNull(next(home));

		Uri picked = Uri.fromFile(source(null));
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = next(home);
		assertEquals(picked, editor.getData());
		// The picked photo lives in DCIM, but the editor's output is reserved in pictures(), so
		// the source file is not the output.
		assertEquals(pictures(), new File(((Uri) editor.getParcelableExtra("output")).getPath()).getParentFile());

		// With storage unmounted, the same pick stops at the storage dialog and starts no editor.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(context.getString(R.string.external_storage_na_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(next(home));
	}

	@Test
	public void doneSavesTheEditedPhotoAndTheGalleryShowsTheSavedScreenThenAnInterstitial() throws Exception {
		Activity home = launch().get();
		Intent editor = edit(home, source(null));
		File output = new File(((Uri) editor.getParcelableExtra("output")).getPath());
		// The editor wrote the output file during done(). Delivering its result is what makes the
		// app scan that file and start the gallery with its path as data.
		shadowOf(home).receiveResult(editor, Activity.RESULT_OK, done(editor));

		assertTrue(BitmapFactory.decodeFile(output.getPath()) != null);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getPath()));
		Intent gallery = next(home);
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(output.getPath(), gallery.getStringExtra("data"));

		// The gallery, opened with that path, goes straight on to the saved screen with the same
		// path. The saved screen's back returns OK, and the gallery answers with an interstitial,
		// logged as AdMob first under the default ads order.
		Activity galleryScreen = open(gallery);
		Intent saved = next(galleryScreen);
		assertEquals(SaveImageSuccessfullyActivity.class.getName(), saved.getComponent().getClassName());
		assertEquals(output.getPath(), saved.getStringExtra("data"));
		Activity savedScreen = open(saved);
		savedScreen.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(savedScreen).getResultCode());
		shadowOf(galleryScreen).receiveResult(saved, Activity.RESULT_OK, shadowOf(savedScreen).getResultIntent());
		assertTrue(logged("SHOW ADMOB ADS FIRST"));
	}

	@Test
	public void cancelDeletesTheSessionAndTheReservedOutput() throws Exception {
		Activity home = launch().get();
		Intent editor = edit(home, source(null));
		File output = photo(new File(((Uri) editor.getParcelableExtra("output")).getPath()), null);
		String session = editor.getStringExtra("output-hires-session-id");
		// Adds the session row that the editor's Done would add, since this test cancels instead,
		// so the cancel can be checked for removing it.
		context.getContentResolver().insert(FeatherContentProvider.SessionsDbColumns.getContentUri(context, session),
				new ContentValues());

		Activity feather = open(editor);
		feather.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(feather).getResultCode());
		// Cancelling must remove both the reserved output, which photo() above made real, and the
		// session row for this session id.
		shadowOf(home).receiveResult(editor, Activity.RESULT_CANCELED, null);

		assertFalse(output.exists());
		assertEquals(0, rows(FeatherContentProvider.SessionsDbColumns.getContentUri(context, session)));
	}

	@Test
	public void hdModeResavesTheOriginalAfterItsActionsWithItsExif() throws Exception {
		MConfig.setHighResolutionMode(context, true);
		Activity home = launch().get();
		// The source carries an EXIF make so the test can see it survive the hi-res save.
		Intent editor = edit(home, source("Maker"));
		File output = new File(((Uri) editor.getParcelableExtra("output")).getPath());
		String session = editor.getStringExtra("output-hires-session-id");
		Intent result = done(editor);
		Uri actions = FeatherContentProvider.ActionsDbColumns.getContentUri(context, session);
		// Three action rows for one session. The log reports the third as "2/3", so the step
		// counter the app logs starts at zero.
		for (int i = 0; i < 3; i++) {
			ContentValues action = new ContentValues();
			action.put("actions", "effect " + i);
			context.getContentResolver().insert(actions, action);
		}
		shadowOf(home).receiveResult(editor, Activity.RESULT_OK, result);
		// The hi-res save gets 3000 ms, more than any other step here, before the checks.
		run(3000);

		// After a hi-res save the edited output is gone and pictures() holds only the new photo_
		// file, so that save replaces the edit rather than adding to it.
		assertFalse(output.exists());
		File[] saved = pictures().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().startsWith("photo_"));
		assertEquals("Maker", new ExifInterface(saved[0].getPath()).getAttribute(ExifInterface.TAG_MAKE));
		assertTrue(logged("2/3, message: Applying action 3 of 3"));
		// Both the session row and its action rows are cleared once the hi-res save is done.
		assertEquals(0, rows(FeatherContentProvider.SessionsDbColumns.getContentUri(context, session)));
		assertEquals(0, rows(actions));
	}

	@Test
	public void hdModeKeepsTheEditedPhotoWhenTheOriginalCannotBeLoaded() throws Exception {
		MConfig.setHighResolutionMode(context, true);
		Activity home = launch().get();
		File original = source(null);
		Intent editor = edit(home, original);
		File output = new File(((Uri) editor.getParcelableExtra("output")).getPath());
		Intent result = done(editor);
		// Deleting the source after Done leaves the edit in place but makes the hi-res step fail
		// to load the original.
		assertTrue(original.delete());
		shadowOf(home).receiveResult(editor, Activity.RESULT_OK, result);
		run(3000);

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was an error: "));
		// On that failure the error toast shows and the edited output is kept, not deleted.
		assertTrue(BitmapFactory.decodeFile(output.getPath()) != null);
	}

	/** A photo outside the app's folder, as the phone's gallery holds it. */
	private File source(String make) throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// mkdirs lets photo() write into DCIM even when the folder does not exist yet.
		dcim.mkdirs();
		return photo(new File(dcim, "source.jpg"), make);
	}

	/** Picks the photo from the Photo cell and returns the editor start it leads to. */
	private Intent edit(Activity home, File photo) {
		home.findViewById(R.id.ll_photo_cell).performClick();
		Intent pick = next(home);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return next(home);
	}

	/** Opens the editor and presses its Done button; returns what it hands back. */
	private Intent done(Intent editor) throws Exception {
		Activity feather = open(editor);
		((ViewGroup) ((ViewGroup) feather.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(feather).getResultCode());
		return shadowOf(feather).getResultIntent();
	}

	private int rows(Uri uri) {
		// Counts every row the provider returns for uri, with no projection or filter.
		// Try-with-resources closes the cursor.
		try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
			return cursor.getCount();
		}
	}
}
