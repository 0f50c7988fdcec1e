package com.bramerel.effect.collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bramerel.effect.collection.utils.MConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import allavel.photo.editor.beauty.camera.R;

/** The host's part, as a phone does it: mounted storage, the launcher start, time passing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHost {

	/** Mounts external storage and starts the manifest's launcher activity. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		// Storage is mounted before the launch so the activity can reach the pictures folder
		// during setup.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// The launcher activity is taken from the manifest, so tests follow whatever activity it
		// names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, launch).setup();
	}

	/** Lets the main looper and the background threads run for the given app time. */
	public static void run(long millis) throws InterruptedException {
		// Each 50 ms of app time also sleeps 20 ms of real time, giving background threads time to
		// post back. E.g. run(1000) is 20 steps, about 400 ms real.
		for (long passed = 0; passed < millis; passed += 50) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Starts the activity an intent names, as the system does for a recorded start. */
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(activity, intent).setup().get();
		// Half a second lets the new screen's loads post their results before the test inspects
		// it.
		run(500);
		return started;
	}

	static Intent next(Activity activity) {
		// Each call consumes one recorded start, so repeated calls return later starts, and null
		// once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The app's picture folder, where a phone keeps the saved photos. */
	static File pictures() {
		// The gallery tests rely on photos written here showing up in the app's grid.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Selfie Camera HD");
		folder.mkdirs();
		return folder;
	}

	/** Writes a small JPEG, as a camera does, with its maker in the EXIF when one is given. */
	static File photo(File file, String make) throws Exception {
		// A 40×30 blue JPEG at quality 90 keeps the file small but decodable.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// EXIF is set after the JPEG exists, since saveAttributes rewrites the file in place.
		if (make != null) {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			exif.setAttribute(ExifInterface.TAG_MAKE, make);
			exif.saveAttributes();
		}
		return file;
	}

	/** Caches a server answer that promotes the given packages, as an earlier online run left it. */
	static void cacheAds(String... packages) throws Exception {
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < packages.length; i++) {
			// For ("a", "b") this gives {"id":0,…,"package":"a",…,"priority":"0"},{"id":1,…};
			// priority is a quoted number and photo a drawable, so no network is needed.
			data.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"App").append(i)
					.append("\",\"package\":\"").append(packages[i]).append("\",\"description\":\"d\",")
					.append("\"photo\":\"drawable://").append(R.drawable.ic_icon)
					.append("\",\"priority\":\"").append(i).append("\"}");
		}
		// "success":1 is required; the parser leaves any other answer unused.
		MConfig.setAdsRespondeOffline(RuntimeEnvironment.getApplication(),
				new JSONObject("{\"success\":1,\"data\":[" + data + "]}"));
	}

	static String latestToast() {
		// A toast with its own TextView carries the text there; otherwise only the shadow's text
		// holds it.
		View view = ShadowToast.getLatestToast().getView();
		return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Exact match of the whole message, not a substring.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** Static state outlives a test in the host's class loader: the ad fill, the store mode, the loader. */
	@After
	public void resetStatics() {
		// Each ad network's fill flag is cleared so every test starts with no fill; tests that
		// want one set it themselves.
		com.facebook.ads.StandIn.fill = false;
		com.google.android.gms.ads.StandIn.fill = false;
		com.startapp.android.publish.adsCommon.StandIn.fill = false;
		MConfig.appMode = MConfig.AppMode.PLAYSTORE;
		// A second init on a set-up loader is ignored, so destroy lets the next test's launch set
		// it up again.
		ImageLoader.getInstance().destroy();
	}
}
