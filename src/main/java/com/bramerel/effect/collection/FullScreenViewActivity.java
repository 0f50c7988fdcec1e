/*
 * Shows one image full screen and offers share, edit, delete and set-wallpaper actions on it. The
 * image location and its list position arrive as intent extras. The image loads asynchronously and
 * is then resized to the screen height. Edit and delete do not act on the image here: they finish
 * with RESULT_OK, an "action" extra holding EDIT_IMAGE or DELETE_IMAGE, and the position, leaving
 * the caller to act. Sharing and setting the wallpaper happen directly from this screen.
 */
package com.bramerel.effect.collection;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bramerel.effect.collection.dialog.DeleteConfirmDialog;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class FullScreenViewActivity extends MActivity implements View.OnClickListener {
	private ImageView fullImageView;
	private String uriImage;
	private LinearLayout llSetWallpaper;
	private LinearLayout llEditImage;
	private LinearLayout llShareImage;
	private ImageView ivDeleteImage;
	/**
	 * Index of the image in the caller's list, or -1 when the "position" extra is absent; it is
	 * returned unchanged with edit and delete results.
	 */
	private int positionImage;

    public static final String TAG_SEL_IMAGE = "selectedImage";
    /**
     * Action codes sent back in the "action" extra; the gallery switches on these values, so they
     * must stay distinct.
     */
    public static final int EDIT_IMAGE = 1;
    public static final int DELETE_IMAGE = 2;


    private static final String TAG = FullScreenViewActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_image);
		// Extras must be read before initControl, which starts loading uriImage.
		getData();
		initUI();
		initControl();
	}

	private void getData() {
		uriImage = getIntent().getStringExtra("data");
		positionImage = getIntent().getIntExtra("position", -1);
	}

	private void initUI() {
		fullImageView = (ImageView) findViewById(R.id.imgFullscreen);
		llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
		llEditImage = (LinearLayout) findViewById(R.id.llEditImage);
		llShareImage = (LinearLayout) findViewById(R.id.llShareImage);
		ivDeleteImage = (ImageView) findViewById(R.id.iv_delete_image);
		
	}
	private void initControl() {
		llSetWallpaper.setOnClickListener(this);
		llEditImage.setOnClickListener(this);
		llShareImage.setOnClickListener(this);
		ivDeleteImage.setOnClickListener(this);
		
		// In this mode only the share and edit actions stay visible.
		if (MConfig.appMode == MConfig.AppMode.SAMSUNGSTORE){
			ivDeleteImage.setVisibility(View.GONE);
			llSetWallpaper.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(uriImage, fullImageView, ImageLoaderConfig.getDisplayConfig(), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {
				
			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// Resizing waits for the decoded size; on failure or cancel the view keeps its
				// layout default.
				if (bitmap != null){
					adjustImageAspect(bitmap.getWidth(), bitmap.getHeight());
				}
			}

			@Override
			public void onLoadingCancelled(String s, View view) {
				
			}
		});
	}

	@SuppressLint("NewApi")
	private void adjustImageAspect(int bWidth, int bHeight) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A zero dimension would divide by zero below, so the layout is left unchanged.
		if (bWidth == 0 || bHeight == 0)
			return;

		int sHeight;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			sHeight = size.y;
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			sHeight = display.getHeight();  // deprecated
		}

		// The double cast on bWidth makes the product floating point, so large sizes cannot
		// overflow int before the division.
		int new_width = (int)Math.floor((double) bWidth*sHeight/ bHeight);

		params.width = new_width;
		params.height = sHeight;

		Log.d(TAG, "Fullscreen image new dimensions: w = " + new_width  + ", h = " + sHeight);

		fullImageView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == llShareImage.getId()){
		    Intent share = new Intent(Intent.ACTION_SEND);
		    share.setType("image/jpeg");
		    // The URI string is passed as-is, so its scheme decides how receiving apps open it.
		    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriImage));
		    startActivity(Intent.createChooser(share, "Share Image"));
		}
		else if (v.getId() == llEditImage.getId()){
			Intent intentEditImage = new Intent();
			intentEditImage.putExtra("position",positionImage);
			intentEditImage.putExtra("action",EDIT_IMAGE);
			setResult(RESULT_OK, intentEditImage);
    		setAnimActivity(false);
			finish();
		}
		else if (v.getId() == llSetWallpaper.getId()){
			try {
				WallpaperManager wpm = WallpaperManager.getInstance(this);
				InputStream ins = new URL(uriImage).openStream();
				try {
					wpm.setStream(ins);
				} finally {
					// Closing in finally releases the stream even when setStream throws.
					ins.close();
				}
				Toast.makeText(this, "Set Wallpaper Successful", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
                // On failure the user sees no toast; only the log records it.
                Logger.d(getClass(), "Set Wallpaper failed");
            }
		}
		else if ( v.getId() == ivDeleteImage.getId())
		{
			new DeleteConfirmDialog(this).show();
		}
	}

	/**
	 * Finishes with the same result shape as the edit path but with DELETE_IMAGE, leaving the
	 * actual file removal to the activity that started this one.
	 */
	public void deleteImage()
	{
		Intent intentDeleteImage = new Intent();
		intentDeleteImage.putExtra("position",positionImage);
		intentDeleteImage.putExtra("action",DELETE_IMAGE);
		setResult(RESULT_OK, intentDeleteImage);
		setAnimActivity(false);
		finish();
	}
}
