package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import allavel.photo.editor.beauty.camera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

	@Test
	public void homeScreenShowsCellsAndTheIconWhenNoPhotoIsSaved() throws Exception {
		Activity home = AppHost.launch().get();
		AppHost.run(2000);

		assertTrue(home instanceof MainActivity);
		for (int cell : new int[] { R.id.ll_capture_cell, R.id.ll_photo_cell, R.id.ll_settings_cell, R.id.ll_gallery_cell }) {
			assertEquals(View.VISIBLE, home.findViewById(cell).getVisibility());
		}
		assertTrue(ImageLoader.getInstance().isInited());
		ImageView yourPhoto = (ImageView) home.findViewById(R.id.iv_yourphoto);
		Bitmap shown = ((BitmapDrawable) yourPhoto.getDrawable()).getBitmap();
		assertEquals(0xFFF08020, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}
}
