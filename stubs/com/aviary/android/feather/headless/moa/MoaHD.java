/*
 * Stand-in for the photo-editor SDK's hi-res engine (the SDK is served by no registry). It loads
 * the original with BitmapFactory under the megapixel cap and saves it as JPEG; it renders no
 * edit actions, which the whole editor engine would be needed for.
 */
package com.aviary.android.feather.headless.moa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aviary.android.feather.headless.AviaryExecutionException;
import com.aviary.android.feather.headless.utils.MegaPixels;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MoaHD {
	private static final int JPEG_QUALITY = 90;

	private long maxPixels = MegaPixels.Mp15.value * 1000000L;
	private Bitmap bitmap;
	private boolean disposed;

	public void setMaxMegaPixels(MegaPixels megaPixels) {
		maxPixels = megaPixels.value * 1000000L;
	}

	public void load(String path) throws AviaryExecutionException {
		try (FileInputStream stream = new FileInputStream(path)) {
			load(stream);
		} catch (IOException e) {
			throw new AviaryExecutionException(e.getMessage());
		}
	}

	public void load(FileDescriptor fd) throws AviaryExecutionException {
		load(new FileInputStream(fd));
	}

	public void load(InputStream stream) throws AviaryExecutionException {
		byte[] data;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = stream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			data = out.toByteArray();
		} catch (IOException e) {
			throw new AviaryExecutionException(e.getMessage());
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			throw new AviaryExecutionException("Failed to decode the image");
		}
	}

	/** The stand-in renders no actions: the image stays as loaded. */
	public void applyActions(String actions) {
	}

	public void save(String path) throws AviaryExecutionException {
		if (bitmap == null) {
			throw new AviaryExecutionException("No image loaded");
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			out.close();
		} catch (IOException e) {
			throw new AviaryExecutionException(e.getMessage());
		}
	}

	public boolean isLoaded() {
		return bitmap != null;
	}

	public void unload() throws AviaryExecutionException {
		release();
	}

	/** Releases the image too, so a disposed engine reports not loaded. */
	public void dispose() {
		release();
		disposed = true;
	}

	private void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public boolean isDisposed() {
		return disposed;
	}
}
