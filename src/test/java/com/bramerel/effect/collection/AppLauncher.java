/*
 * Boots the manifest's launcher activity under Robolectric and lets two seconds of app time pass
 * so delayed startup work settles. It then prints the visible view tree and renders the decor view
 * into a PNG under target.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would (README: mvn -B -q test -Dtest=AppLauncher): prints the home
 * screen's visible views and draws it into target/screen-main.png.
 */
public class AppLauncher extends AppHost {

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		run(2000);
		View root = activity.getWindow().getDecorView();
		print(root);
		// The bitmap takes the decor view's laid-out size; createBitmap throws if the width or
		// height is zero.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File png = new File("target/screen-main.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to " + png.getPath());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only views that have an id or show text are printed, as the id's entry name or a dash.
		// The check above skips each view that is not visible, together with all of its children.
		if (view.getId() != View.NO_ID || view instanceof TextView) {
			String name = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(name + " " + view.getClass().getSimpleName() + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
