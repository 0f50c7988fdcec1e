/*
 * Lists images in a grid, opens a tapped image in FullScreenViewActivity and acts on the edit or
 * delete result that comes back. GetListImageTask loads the list, and its post-execute callback
 * builds the adapter and click handler, so taps are only possible after loading. When started with
 * a saved file path in the "data" extra, it first shows SaveImageSuccessfullyActivity. When that
 * screen returns RESULT_OK, it shows an interstitial ad. The appRunning flag tracks whether the
 * activity is in the foreground across pause, resume, stop and finish, and is passed to the
 * interstitial manager.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bramerel.effect.collection.adapter.GridViewAdapter;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.tasks.GetListImageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.PrefManager;
import com.bramerel.effect.collection.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.BannerAdManager;
import allavel.photo.frame.pro.ads.InterstitialAdManager;

public class GalleryActivity extends MActivity implements MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {
	private Utils utils;
	private GridViewAdapter adapter;
	private GridView gridView;
	private int columnWidth;
	/**
	 * Starts empty and is replaced by the task result; positions returned by the full-screen
	 * screen index into this list.
	 */
	private List<ImageInfo> photosList = new ArrayList<>();
	private GetListImageTask mGetListImageTask;
	private ImageView ivAds;
	private String mOutputFilePath;
	private PrefManager pref;
	private BannerAdManager mBannerAdManager;
	private InterstitialAdManager mInterstitialAdManager;
	/**
	 * Request codes that route onActivityResult; they must differ from each other.
	 */
	private final int FULL_IMAGE_ACTIVITY_REQUEST = 1;
	private final int SAVE_IMAGE_SUCCESSFULLY_REQUEST = 444;
	private boolean appRunning = true;
	private boolean isRecreated;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null saved state means the system recreated the activity, which stops the success
		// screen from opening again.
		isRecreated = savedInstanceState != null;
		setContentView(R.layout.activity_gallery);
		getData();
		initUI();
		initControl();
		// The grid is configured before the task starts, since actionPost reads columnWidth when
		// building the adapter.
		initGetListImageTask();
	}

	private void getData() {
		mOutputFilePath = getIntent().getStringExtra("data");		
	}

	private void initUI() {
		gridView = (GridView) findViewById(R.id.grid_view);
		ivAds = (ImageView) findViewById(R.id.iv_ads);
	}
	private void initControl() {
		Utils.showRandomIconAds(this, ivAds);		
		pref = new PrefManager(this);
		utils = new Utils(this);
		// calculate columnWidth
		InitilizeGridLayout(); 

		mBannerAdManager = new BannerAdManager(this);
		// The interstitial manager only exists when a saved path was passed in; every later use
		// checks for null except the save-success result, which can only arrive in that same case.
		// The success screen opens on the first create only, not when the activity is recreated.
		if (mOutputFilePath != null)
		{
			mInterstitialAdManager = new InterstitialAdManager(this, getString(R.string.fbads_interstitial_2));
			if (!isRecreated)
				openSaveImageSuccessfulActivity();
		}
	}

	private void openSaveImageSuccessfulActivity() {
		Intent intentSaveImageSuccessfully = new Intent(this,SaveImageSuccessfullyActivity.class);
		intentSaveImageSuccessfully.putExtra("data", mOutputFilePath);
		startActivityForResult(intentSaveImageSuccessfully, SAVE_IMAGE_SUCCESSFULLY_REQUEST);
	}

	private void initGetListImageTask() {
		mGetListImageTask = new GetListImageTask();
		mGetListImageTask.setOnPreExecuteDelegate(this);
		mGetListImageTask.setOnPostExecuteDelegate(this);
		mGetListImageTask.execute();
	}

	/**
	 * Initilizing Grid View
	 * the calculate the individual Item width equal to number of Columns
	 */
	private void InitilizeGridLayout() {
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());

		// Reserves one padding gap per column plus one, matching the padding on both grid edges
		// and the spacing between columns, then splits the rest evenly. Example: a 1080 pixel
		// screen, 3 columns and a 12 pixel padding give (1080 - 4*12) / 3 = 344.
		columnWidth = (int) ((utils.getScreenWidth() - ((pref.getNoOfGridColumns() + 1) * padding)) / pref.getNoOfGridColumns());

		gridView.setNumColumns(pref.getNoOfGridColumns());
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps the computed width instead of letting the grid widen the columns.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	@Override
	public void actionPost(MAsyncTask mTask, Object result) throws Exception {
		if (mTask instanceof GetListImageTask) {
			// The unchecked cast relies on GetListImageTask delivering a List of ImageInfo;
			// results from any other task type are ignored.
			photosList = (List<ImageInfo>) result;
			adapter = new GridViewAdapter(this,  photosList, columnWidth);

			gridView.setAdapter(adapter);


			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ImageInfo imageInfo = photosList.get(position);
					Intent intent = new Intent(GalleryActivity.this, FullScreenViewActivity.class);
					intent.putExtra("data", imageInfo.filePath);
					intent.putExtra("position", position);
					// The position travels to the full-screen screen and back, so the list must
					// not change between the tap and the result.
					startActivityForResult(intent, FULL_IMAGE_ACTIVITY_REQUEST);
				}
			});
		}
	}
	@Override
	public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
		// No progress bar is supplied for the task.
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled results, such as backing out of the full-screen screen, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FULL_IMAGE_ACTIVITY_REQUEST:
				// Defaults of 0 mean a result without extras would use the first image and then
				// fall to the default action case.
				int positionSelected = intent.getIntExtra("position",0);
				int action = intent.getIntExtra("action",0);
				switch (action) {
				case FullScreenViewActivity.EDIT_IMAGE:
					Intent intentEditImage  = new Intent();
					// Passes the chosen file path back to this activity's own caller and closes
					// the gallery without the transition animation.
					intentEditImage.putExtra("data", photosList.get(positionSelected).filePath);
					setResult(RESULT_OK, intentEditImage);
		    		setAnimActivity(false);
					finish();
					break;

				case FullScreenViewActivity.DELETE_IMAGE:
					File file = new File(photosList.get(positionSelected).filePath.replace("file://", ""));
					if (file.delete()) {
						Toast.makeText(this, "Delete photo successful", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(this, "Delete photo NOT successful", Toast.LENGTH_SHORT).show();
					}
					// The entry is dropped from the grid whether or not the file deletion
					// succeeded, and the media gallery is refreshed for that path.
					photosList.remove(positionSelected);
					adapter.notifyDataSetChanged();
					Utils.refreshGallery(this, file.getAbsolutePath());
					break;

				default:
					break;
				}
				break;
			case SAVE_IMAGE_SUCCESSFULLY_REQUEST:
				Logger.e("CONCRETE", "Show Ads");
				// Set true just before showing, since the activity has just returned to the
				// foreground.
				appRunning = true;
				mInterstitialAdManager.showInterstitialAds(appRunning);
				break;
			}
		}

	}

	@Override
	public void onPause() {
		mBannerAdManager.pause();
		// Cleared on pause, stop and finish so the interstitial manager sees the activity as not
		// running.
		appRunning = false;
		super.onPause();

		if (mInterstitialAdManager != null) mInterstitialAdManager.pause();

	}

	@Override
	public void onResume() {
		super.onResume();
		appRunning = true;
		if (mInterstitialAdManager != null) mInterstitialAdManager.resume();
		mBannerAdManager.resume();
	}

    @Override
    protected void onStop() {
        appRunning = false;
        super.onStop();
    }

    @Override
    public void finish() {
        appRunning = false;
        super.finish();
    }

    @Override
    public void onDestroy() {
		// The interstitial manager is null when no saved path was given, unlike the banner
		// manager, which onCreate always creates.
		if (mInterstitialAdManager != null) mInterstitialAdManager.destroy();
        mBannerAdManager.destroy();

		super.onDestroy();
	}
}
