package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.models.ExitObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;
import java.util.Vector;

import allavel.photo.frame.pro.ads.PomCoongAdsActivity;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

/**
 * Screen, media and ad helpers shared by the screens.
 */
public class Utils {
	private Context mContext;

	/**
	 * The context is kept for the helper's lifetime; getScreenWidth reads it on each call.
	 */
	public Utils(Context context) {
		mContext = context;
	}

	/** The display's width in pixels. */
	public int getScreenWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The result is dipValue times the display density, e.g. 8 dp on a 2.0 density screen gives 16
	 * px.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
				context.getResources().getDisplayMetrics());
	}

	/** Has the media scanner rescan the file, after it was written or deleted. */
	public static void refreshGallery(Context context, String path) {
		// With null mime types the scanner infers the type from the file; with a null callback the
		// caller gets no completion notice.
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}

	/** Opens the full-screen exit ad for the given object's cover and package. */
	public static void showPomCoongAds(Activity activity, ExitObject exitObject) {
		Intent intent = new Intent(activity, PomCoongAdsActivity.class);
		// The ad screen reads the keys "cover" and "package"; renaming one here loses the cover or
		// the store link.
		intent.putExtra("cover", exitObject.getAdsCoverUrl());
		intent.putExtra("package", exitObject.getAdsPackage());
		activity.startActivity(intent);
	}

	/**
	 * Shows a random promoted app from the cached list in the icon view; a tap opens its store
	 * page. With no app the view is hidden.
	 */
	public static void showRandomIconAds(final Activity activity, ImageView ivAds) {
		Vector<ComicBook> vtAppAds = new Vector<ComicBook>();
		// The list comes only from the cached answer, so no network is needed; a missing or
		// unsuccessful cache leaves it empty.
		MParser.parseListAdsModel(activity, MConfig.getAdsRespondeOffline(activity), vtAppAds);
		if (vtAppAds.isEmpty()) {
			ivAds.setVisibility(View.GONE);
			return;
		}
		// nextInt needs a positive bound, which the empty check above guarantees.
		final ComicBook comicBook = vtAppAds.get(new Random().nextInt(vtAppAds.size()));
		ivAds.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(comicBook.getComicUri(), ivAds,
				ImageLoaderConfig.getDisplayConfig());
		ivAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MConfig.voteApp(activity, comicBook.getComicPackageName());
			}
		});
	}
}
