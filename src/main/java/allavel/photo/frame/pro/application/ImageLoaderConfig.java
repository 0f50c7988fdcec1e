/*
 * Holds one shared set of Universal Image Loader display options and one listener that logs failed
 * loads, both built once when the class loads, so every caller of the two static getters gets the
 * same instances.
 */
package allavel.photo.frame.pro.application;

import android.view.View;

import com.bramerel.effect.collection.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Display options and the loading listener shared by every screen that shows an image.
 */
public class ImageLoaderConfig {

	/**
	 * Caches each decoded image in memory and on disk, and applies the EXIF orientation when
	 * decoding.
	 */
	private static final DisplayImageOptions displayConfig = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	private static final ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			Logger.e(ImageLoaderConfig.class, "Load failed: " + imageUri + " " + failReason.getType());
		}
	};

	public static DisplayImageOptions getDisplayConfig() {
		return displayConfig;
	}

	public static ImageLoadingListener getImageLoadingListener() {
		return imageLoadingListener;
	}
}
