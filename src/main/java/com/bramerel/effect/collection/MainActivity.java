/*
 * Runs the launcher screen for the image editor. The user takes a camera photo, picks an image
 * from the system gallery or chooses one from GalleryActivity, and startFeather hands that image
 * to FeatherActivity along with an output path and a session id. When FeatherActivity returns,
 * onActivityResult scans the saved file and opens GalleryActivity. In high-resolution mode it also
 * replays the session's stored actions onto the source image in HDAsyncTask. Background MAsyncTask
 * jobs report back through actionPre and actionPost, which dispatch on the task type. Native ads
 * load in a Facebook, then AdMob, then StartApp cascade, and two Handlers drive the cover slide
 * timer and the back-press exit flow.
 */
package com.bramerel.effect.collection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.common.AviaryIntent;
import com.aviary.android.feather.common.utils.IOUtils;
import com.aviary.android.feather.common.utils.SDKUtils;
import com.aviary.android.feather.common.utils.StringUtils;
import com.aviary.android.feather.common.utils.SystemUtils;
import com.aviary.android.feather.headless.AviaryExecutionException;
import com.aviary.android.feather.headless.AviaryInitializationException;
import com.aviary.android.feather.headless.filters.NativeFilterProxy;
import com.aviary.android.feather.headless.moa.MoaHD;
import com.aviary.android.feather.headless.utils.MegaPixels;
import com.aviary.android.feather.library.providers.FeatherContentProvider;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.tasks.CheckActiveCameraFunctionTask;
import com.bramerel.effect.collection.tasks.GetAdsExitTask;
import com.bramerel.effect.collection.tasks.GetAdsOrderTask;
import com.bramerel.effect.collection.tasks.GetAppForAdsTask;
import com.bramerel.effect.collection.tasks.GetFirstImageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;
import com.bramerel.effect.collection.utils.TestToast;
import com.bramerel.effect.collection.utils.Utils;

import it.sephiroth.android.library.media.ExifInterfaceExtended;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;
import allavel.photo.frame.pro.ads.InterstitialAdManager;
import allavel.photo.frame.pro.ads.StartAppNativeAdsManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

/**
 * Launcher screen: lets the user capture or pick an image, opens it in the
 * Aviary {@link FeatherActivity} and processes the final hi-res image.
 * 
 * The hi-res image is processed in an <b>AsyncTask</b> using the session id
 * passed to FeatherActivity, with the following steps:
 * 
 * 1) load the original image (the path comes from FeatherContentProvider.SessionsDbColumns data)
 * 2) query for the list of actions history, using FeatherContentProvider.ActionsDbColumns data
 * 3) load the image into a MoaHD
 * 4) loop between saved actions and apply each one by calling MoaHD#applyActions
 * 5) when done save the final image by calling MoaHD#save(String)
 * 6) dispose all the assets using MoaHD#unload() and MoaHD#dispose()
 */
public class MainActivity extends MActivity implements View.OnClickListener,
		MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

	/** Log TAG for this class **/
	public static final String LOG_TAG = "photo-launcher";

	/** Request code used when starting the {@link FeatherActivity} */
	private static final int ACTION_REQUEST_FEATHER = 100;
	/**
	 * Request code for the system image picker; kept distinct from 100, 11 and 13 so
	 * onActivityResult can tell the flows apart.
	 */
	private static final int PICK_FROM_FILE = 99;
	/** folder that will be used to save the edited images **/
	private File mGalleryFolder;

	/** destination file absolute path */
	String mOutputFilePath;

	/** used to generated the session id */
	private String mApiKey;

	/** session id used to process the hi-res image */
	private String mSessionId;

	/**
	 * Dialog id when the External Storage is unavailable (used with
	 * onCreateDialog)
	 */
	private static final int EXTERNAL_STORAGE_UNAVAILABLE = 1;

	/** source image Uri **/
	Uri mImageUri;

	/** API secret passed to the Aviary SDK */
	private static final String API_SECRET = "XXXXX";

	/**
	 * Shared with every MAsyncTask through actionPre and toggled by HDAsyncTask while the hi-res
	 * image is processed.
	 */
	private ProgressBar mProgressBar;
	private ImageView ivAds, ivFirstPhoto;
	/**
	 * Each cell's click is routed through onClick by comparing view ids.
	 */
	private LinearLayout btnPhoto, btnSettings, btnGallery,
			btnCapture;

	/**
	 * Filled by GetAppForAdsTask or by the offline parser, and then passed to ExitDialogGridView.
	 * The offline back-press path clears it before re-parsing so entries are not duplicated.
	 */
	private Vector<ComicBook> vtAppAds = new Vector<ComicBook>();
	private ExitDialogGridView mExitDialog;
	/**
	 * Panel that slides out and back in on the timer, and slides out when tapped; the ad
	 * containers are sized from its measured height.
	 */
	private FrameLayout flCover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Steps run in order: initUI must assign the views before initControl attaches listeners
		// and animations to them.
		Log.i(LOG_TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Called before any ad or config task starts, with the activity as context.
		MConfig.getOlalaPackageFirstTime(this);
		initUI();
		initControl();
		// The three fetches start at once; each result arrives in actionPost, which tells them
		// apart by task type.
		initGetAppForAdsTask();
		initGetAdsOrderTask();
		initGetAdsExitTask();
		
		// the ad size depends on the measured cover, so wait for layout
		flCover.post(new Runnable() {
			public void run() {
				// The measured height becomes the side of the square StartApp container in
				// initStartNativeAds. Until this runnable runs, widthOfAds keeps its default of
				// 100.
				widthOfAds = flCover.getMeasuredHeight();
				// All three managers are created together because each manager's callbacks call
				// hide or load on the other two.
				initFBNativeAds();
				initAdmobNativeAds();
				initStartNativeAds();
				Logger.e("CONCRETE", "width = " + widthOfAds);
			}
		});
		
		// First slide happens after 3 seconds; after that handleSlideToShowAd re-posts itself
		// every 7 seconds.
		handleSlideToShowAd.sendEmptyMessageDelayed(1, 3000);
	}
	
	
	// *********************FACEBOOK - ADMOB - STARTAPP
		// NATIVE***************************//
		// using facebooks's audience network ads
		private FBNativeAdsManager fbNativeAdsManager;
		// using admob native ads
		private AdmobNativeAdsManager admobNativeAdsManager;
		// using startapp'native ads
		private StartAppNativeAdsManager startAppNativeAdsManager;

		/**
		 * Starts the ad cascade: only the Facebook manager calls loadAd here. Its callbacks use
		 * admobNativeAdsManager and startAppNativeAdsManager, so they rely on those fields being
		 * assigned, as the runnable and the refresh handler do by calling all three init methods
		 * together.
		 */
		private void initFBNativeAds() {

			LinearLayout adContainer = (LinearLayout) findViewById(R.id.fb_native_ad_container);
			// Clear any previous ad views
			adContainer.removeAllViews();
			// Allocate and load
			fbNativeAdsManager = new FBNativeAdsManager(this,
					getString(R.string.fbads_native), adContainer, true);
			// Add listener's ads facebook onsuccessful and error
			fbNativeAdsManager
					.setOnAdLoadedDelegate(new FBNativeAdsManager.OnAdLoadedDelegate() {

						@Override
						public void onFBNativeAdLoaded(Ad ad) {
							// Show Ads fb, then hide ads of Admob and Start App
							admobNativeAdsManager.hide();
							startAppNativeAdsManager.hide();
							// Only one network's ad is shown at a time; the other two containers
							// are hidden first.
							fbNativeAdsManager.show();

						}
					});
			// When error loading native Ads, load Ads from admob
			fbNativeAdsManager.setOnAdErrorDelegate(new FBNativeAdsManager.OnAdErrorDelegate() {
				@Override
				public void onFBNativeAdError(Ad ad, AdError error) {
					Logger.e("FBADS", "Start load StartApp instead");
					// Hands the cascade to AdMob. AdMob's own error delegate then hands it on to
					// StartApp.
					admobNativeAdsManager.loadAd();
				}
			});

			// Load it!
			fbNativeAdsManager.loadAd();
		}

		/**
		 * Creates the AdMob manager but does not load an ad. Loading starts only from the Facebook
		 * error delegate.
		 */
		private void initAdmobNativeAds() {
			FrameLayout adContainer = (FrameLayout) findViewById(R.id.admob_native_ad_container);
			// Clear any previous ad views
			adContainer.removeAllViews();
			// Allocate
			admobNativeAdsManager = new AdmobNativeAdsManager(this,
					getString(R.string.admob_native), adContainer, true);
			// Add listener's admob native ads onsuccessful and error
			admobNativeAdsManager
					.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {

						@Override
						public void onAdmobNativeAdLoaded(NativeAppInstallAd ad) {
							// Show Ads admob, then hide ads of facebook and Start App
							Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
							// Whichever network loaded last wins, so an AdMob success hides any
							// Facebook or StartApp ad.
							fbNativeAdsManager.hide();
							startAppNativeAdsManager.hide();
							admobNativeAdsManager.show();

						}
					});
			
			// When error loading native Ads, load Ads from startapp
			admobNativeAdsManager
				.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {

					@Override
					public void onAdmobNativeAdError(int errorCode) {
						Logger.e("ADMOB", "Start load StartApp instead");
						// Last step of the cascade; a StartApp load begins only after both
						// Facebook and AdMob have failed.
						startAppNativeAdsManager.loadAd();
					
					}
				});
		}

		/**
		 * Builds the final fallback. No error delegate is set here, so a StartApp failure triggers
		 * no further load.
		 */
		private void initStartNativeAds() {
			
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.startapp_native_ad_container);
			// Clear any previous ad views
			adContainer.removeAllViews();
			
			// The cast requires the container's parent to be a FrameLayout, otherwise a
			// ClassCastException is thrown. Width and height both take widthOfAds; for example, a
			// cover measured at 300 px gives a 300 x 300 container.
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
			param.width = widthOfAds;
			param.height = widthOfAds;
			
			// Allocate
			startAppNativeAdsManager = new StartAppNativeAdsManager(this,getString(R.string.startapp_app_id), adContainer);
			// Add listener's start app on loaded
			startAppNativeAdsManager
				.setOnAdLoadedDelegate(new StartAppNativeAdsManager.OnAdLoadedDelegate() {
					
					@Override
					public void onStartAppNativeAdLoaded(com.startapp.android.publish.adsCommon.Ad ad) {
					// Mirrors the other two success handlers: show this ad and hide the other two
					// networks.
					startAppNativeAdsManager.show();
					fbNativeAdsManager.hide();
					admobNativeAdsManager.hide();

					}
				});
		

		}
		/**
		 * Default side length in pixels, used only if the StartApp container is built before the
		 * cover has been measured.
		 */
		private int widthOfAds = 100;

	private void initUI() {
		btnCapture = (LinearLayout) findViewById(R.id.ll_capture_cell);
		btnPhoto = (LinearLayout) findViewById(R.id.ll_photo_cell);
		btnSettings = (LinearLayout) findViewById(R.id.ll_settings_cell);
		btnGallery = (LinearLayout) findViewById(R.id.ll_gallery_cell);

		ivFirstPhoto = (ImageView) findViewById(R.id.iv_yourphoto);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		ivAds = (ImageView) findViewById(R.id.iv_ads);
		flCover = (FrameLayout) findViewById(R.id.fl_cover);
		// A long press on the thumbnail opens the context menu built in onCreateContextMenu.
		registerForContextMenu(ivFirstPhoto);

	}

	private GetFirstImageTask mGetFirstImageTask;

	private void initControl() {
		
		// Fills the ad icon right away; actionPost for GetAppForAdsTask refreshes it again when
		// the ad list arrives.
		Utils.showRandomIconAds(this, ivAds);
		
		btnCapture.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnGallery.setOnClickListener(this);
		
		// Tapping the cover slides it out; its end listener then sets the cover to GONE.
		flCover.setOnClickListener(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Two thirds of the screen size; for example, a 1080 x 1920 display gives 720 x 1280.
		imageWidth = (int) (dm.widthPixels / 1.5);
		imageHeight = (int) (dm.heightPixels / 1.5);

		// create all the required folders
		mGalleryFolder = MConfig.createFolders();

		flCover.setOnClickListener(this);
		// Initialize the persistance service
		Intent cdsIntent = AviaryIntent.createCdsInitIntent(getBaseContext(),
				API_SECRET, null);
		// Starts the SDK's persistence service with the API secret.
		startService(cdsIntent);
		// Fills mApiKey asynchronously. startFeather concatenates mApiKey into the session hash
		// input, so if that runs first, the text "null" is hashed instead.
		new ApiKeyReader().execute();

		// In this store mode the capture button stays hidden until CheckActiveCameraFunctionTask
		// reports true. actionPost then saves the flag, so later launches skip the check.
		if (MConfig.appMode == MConfig.AppMode.SAMSUNGSTORE
				&& !MConfig.isCameraActived(this)) {
			btnCapture.setVisibility(View.GONE);
			initCheckActiveCameraFunctionTask();
		}

		// onResume, onPause, onDestroy and onBackPressed all use this manager, so it must be
		// created here, and onCreate runs before any of them.
		mInterstitialAdManager = new InterstitialAdManager(this,getString(R.string.fbads_interstitial_1));

		animSlideOutLeft = AnimationUtils.loadAnimation(this,R.anim.slide_out_left);
		// The code sets a 1000 ms duration on both slides, overriding whatever the animation
		// resources define.
		animSlideOutLeft.setDuration(1000);
		animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Setting the cover to GONE at the end lets the slide handler's visibility check
				// pick a slide-in on the next tick.
				flCover.setVisibility(View.GONE);
			}
		});
		
		animSlideInLeft = AnimationUtils.loadAnimation(this,R.anim.slide_in_left);
		animSlideInLeft.setDuration(1000);
		animSlideInLeft.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			// Visible again after the slide-in, so the next tick slides it out.
			flCover.setVisibility(View.VISIBLE);
			}
		});
	}

	

	/**
	 * Builds a new task on each call, with no guard against one still running. Its result reaches
	 * actionPost, which shows the thumbnail and sets mImageUri.
	 */
	private void initGetFirstImageTask() {
		mGetFirstImageTask = new GetFirstImageTask();
		mGetFirstImageTask.setOnPreExecuteDelegate(this);
		mGetFirstImageTask.setOnPostExecuteDelegate(this);
		mGetFirstImageTask.execute();
	}

	private GetAppForAdsTask mGetAppForAdsTask;

	private void initGetAppForAdsTask() {
		// Starts a new fetch only if none exists or the last one finished, so a repeated back
		// press cannot run two fetches at once.
		if (mGetAppForAdsTask == null
				|| mGetAppForAdsTask.getStatus() == AsyncTask.Status.FINISHED) {
			mGetAppForAdsTask = new GetAppForAdsTask(MainActivity.this,
					vtAppAds);
			mGetAppForAdsTask.setOnPreExecuteDelegate(this);
			mGetAppForAdsTask.setOnPostExecuteDelegate(this);
			mGetAppForAdsTask.execute(MainActivity.this);
		}
	}

	private GetAdsOrderTask mGetAdsOrderTask;

	private void initGetAdsOrderTask() {
		// Same guard as the app-ads task; the result is stored with MConfig.setAdsOrder in
		// actionPost.
		if (mGetAdsOrderTask == null
				|| mGetAdsOrderTask.getStatus() == AsyncTask.Status.FINISHED) {
			mGetAdsOrderTask = new GetAdsOrderTask(MainActivity.this);
			mGetAdsOrderTask.setOnPreExecuteDelegate(this);
			mGetAdsOrderTask.setOnPostExecuteDelegate(this);
			mGetAdsOrderTask.execute(MainActivity.this);
		}
	}

	private GetAdsExitTask mGetAdsExitTask;

	private void initGetAdsExitTask() {
		// Same guard again; actionPost keeps the result in exitObject, which onBackPressed reads.
		if (mGetAdsExitTask == null
				|| mGetAdsExitTask.getStatus() == AsyncTask.Status.FINISHED) {
			mGetAdsExitTask = new GetAdsExitTask(MainActivity.this);
			mGetAdsExitTask.setOnPreExecuteDelegate(this);
			mGetAdsExitTask.setOnPostExecuteDelegate(this);
			mGetAdsExitTask.execute(MainActivity.this);
		}
	}

	private CheckActiveCameraFunctionTask mCheckActiveCameraFunctionTask;

	/**
	 * The progress bar is turned off for this check, and the result only shows the capture button
	 * and saves the flag.
	 */
	private void initCheckActiveCameraFunctionTask() {
		mCheckActiveCameraFunctionTask = new CheckActiveCameraFunctionTask(
				this, getPackageName());
		mCheckActiveCameraFunctionTask.setOnPreExecuteDelegate(this);
		mCheckActiveCameraFunctionTask.setOnPostExecuteDelegate(this);
		mCheckActiveCameraFunctionTask.setShowProgressBar(false);
		mCheckActiveCameraFunctionTask.execute(this);
	}

	@Override
	protected void onResume() {
		Log.i(LOG_TAG, "onResume");
		super.onResume();
		// Lets the slide handler animate again; onPause and onStop clear this flag.
		appRunning = true;
		mInterstitialAdManager.resume();
		
		new TestToast(this, "On resume").show();

		if (getIntent() != null) {
			// The intent is replaced with an empty one afterwards, so the next onResume sees a
			// null action and handles nothing.
			handleIntent(getIntent());
			setIntent(new Intent());
		}

		// Runs on every resume, so a photo added or deleted elsewhere appears in the thumbnail.
		initGetFirstImageTask();
		if (mExitDialog != null && mExitDialog.isShowing()) {
			mExitDialog.startShowSlideAnimation();
		}
	}

	@Override
	protected void onPause() {
		new TestToast(this, "On pause").show();
		// Clearing the flag stops the slide handler's animations, but its 7-second loop keeps
		// posting.
		appRunning = false;
		super.onPause();
		mInterstitialAdManager.pause();
	}

	@Override
	protected void onStop() {
		new TestToast(this, "On Stop").show();
		appRunning = false;
		super.onStop();
	}

	@Override
	public void finish() {
		// Pending tasks are cancelled so that AsyncTask calls onCancelled instead of onPostExecute
		// and no result is delivered to a finishing activity.
		appRunning = false;
		if (mGetAppForAdsTask != null
				&& mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED) {
			mGetAppForAdsTask.cancel(true);
		}
		if (mGetAdsOrderTask != null
				&& mGetAdsOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
			mGetAdsOrderTask.cancel(true);
		}
		if (mGetAdsExitTask != null
				&& mGetAdsExitTask.getStatus() != AsyncTask.Status.FINISHED) {
			mGetAdsExitTask.cancel(true);
		}
		if (mCheckActiveCameraFunctionTask != null
				&& mCheckActiveCameraFunctionTask.getStatus() != AsyncTask.Status.FINISHED) {
			mCheckActiveCameraFunctionTask.cancel(true);
		}
		super.finish();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Menu");
		// The single item has order 0, which onContextItemSelected matches to open the details
		// screen.
		menu.add(0, 0, 0, "Details");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Matches on the item's order, not its id; both are 0 for the single "Details" entry.
		int order = item.getOrder();

		switch (order) {
		case 0:

			showCurrentImageDetails();
			return true;

		default:
			break;
		}

		return super.onContextItemSelected(item);
	}

	/** Reads the Aviary api-key in the background */
	class ApiKeyReader extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Reads the key off the UI thread; onPostExecute then runs on the UI thread and can
			// show a dialog.
			return SDKUtils.getApiKey(getBaseContext());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			setApiKey(result);
		}
	}

	private void setApiKey(String value) {
		Log.i(LOG_TAG, "api-key: " + (value != null ? "set" : "missing"));
		mApiKey = value;

		// With no key, the dialog explains the manifest entry the SDK expects.
		if (null == value) {
			String message = "API-KEY is missing. Did you forget to add the "
					+ "<meta-data android:name='com.aviary.android.feather.v1.API_KEY' android:value='your-api-key' /> "
					+ "inside the <application /> tag of your AndroidManifest.xml file?";
			new AlertDialog.Builder(this).setTitle("API-KEY Missing!")
					.setMessage(message).show();
		}
	}

	/** Handles an incoming SEND or VIEW intent. */
	private void handleIntent(Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (Intent.ACTION_SEND.equals(action)) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					extras.containsKey(Intent.EXTRA_STREAM);
				}
			} else if (Intent.ACTION_VIEW.equals(action)) {
				Uri data = intent.getData();
				Log.d(LOG_TAG, "data: " + data);
			}
		}
	}

	@Override
	protected void onDestroy() {
		Log.i(LOG_TAG, "onDestroy");
		mInterstitialAdManager.destroy();
		// Stops the self-reposting slide loop; otherwise the handler would keep posting and
		// animating flCover after destruction.
		handleSlideToShowAd.removeCallbacksAndMessages(null);
		super.onDestroy();
		// Cleared after super.onDestroy so no later result can reuse a stale output path.
		mOutputFilePath = null;
	}

	/**
	 * Retrieve the current image info and open a new intent passing an ImageInfo
	 * class
	 */
	private void showCurrentImageDetails() {
		// mImageUri is set only when GetFirstImageTask has returned an image, so until then a long
		// press does nothing.
		if (null != mImageUri) {

			ImageInfo info;
			try {
				// ImageInfo reads the image behind the URI; an IOException is only logged and no
				// screen opens.
				info = new ImageInfo(this, mImageUri);

				if (null != info) {

					Intent newIntent = new Intent(this, ImageInfoActivity.class);
					newIntent.putExtra("image-info", info);
					startActivity(newIntent);

				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true only when the file existed and was deleted. A null path makes the File
	 * constructor throw NullPointerException, which is caught, so the result is false.
	 */
	private boolean deleteFileNoThrow(String filepath) {
		try {
			File file = new File(filepath);
			if (file.exists()) {
				return file.delete();
			}
		} catch (NullPointerException e) {
		}
		return false;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	/** ************************************************ */
	/**
	 * Other methods used by the main activity
	 */
	/** ************************************************ */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.view_documentation) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.aviary.com/android-documentation"));
			startActivity(intent);
		} else if (item.getItemId() == R.id.get_sdk) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://github.com/AviaryInc/Mobile-Feather-SDK-for-Android"));
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case EXTERNAL_STORAGE_UNAVAILABLE:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.external_storage_na_title)
					.setMessage(R.string.external_storage_na_message).create();
			break;

		default:
			break;
		}

		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		appRunning = true;

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_REQUEST_FEATHER: {

				// Defaults to true when the result carries no extras; the value is only logged and
				// does not change the flow.
				boolean changed = true;

				if (null != data) {
					final Bundle extra = data.getExtras();

					if (null != extra) {
						changed = extra.getBoolean("bitmap-changed");
					}
				}

				if (!changed) {
					Log.w(LOG_TAG,
							"User did not modify the image, but just clicked on 'Done' button");
				}

				// update gallery and content provider
				initGetFirstImageTask();
				// The path must be read here, by onSaveCompleted and by the gallery intent, before
				// mOutputFilePath is cleared below.
				updateMedia(mOutputFilePath);

                // in high resolution mode, process the hi-res image
                if (MConfig.isHighResolutionMode(this)) {
                    // Uses mSessionId from startFeather and clears it afterwards.
                    onSaveCompleted(mOutputFilePath);
                }

				Intent intentSaveImageSuccessfully = new Intent(
						MainActivity.this, GalleryActivity.class);
				// GalleryActivity receives the saved file path under the "data" extra.
				intentSaveImageSuccessfully.putExtra("data", mOutputFilePath);
				startActivity(intentSaveImageSuccessfully);

				// drop the reference to the file path
				mOutputFilePath = null;
				break;
			}
			case PICK_FROM_CAMERA: {
				// The camera wrote to the file named in EXTRA_OUTPUT, so the URI stored in onClick
				// is used rather than the result intent.
				startFeather(mImageCaptureUri);
				break;
			}
			// From GalleryActivity. Expects a non-null result Intent carrying the image path as the
			// "data" string extra.
			case YOUR_PHOTO_REQUEST: {
				Uri returnUri = Uri.parse(data.getStringExtra("data"));
				startFeather(returnUri);
				break;
			}
			case PICK_FROM_FILE: {
				// The picker returns the chosen content URI as the intent data.
				startFeather(data.getData());
				break;
			}

			default:
				break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case ACTION_REQUEST_FEATHER: {
				// delete temporary session
				if (mSessionId != null) {
					// On cancel the stored session is removed so no leftover actions remain for
					// it.
					deleteSession(mSessionId);
				}

				// delete output image
				if (null != mOutputFilePath) {
					// Removes any file the editor may have written at the output path before it
					// was cancelled.
					deleteFileNoThrow(mOutputFilePath);
					mOutputFilePath = null;
				}
				break;
			}
			}
		}
	}

	private void onSaveCompleted(String output) {
		// With no session id no hi-res pass runs; the id is cleared in both cases so it cannot be
		// reused.
		if (null != mSessionId) {
			processHD(mSessionId, output);
		}
		mSessionId = null;
	}

	/** Scan a picture into the gallery */
	private void updateMedia(String filepath) {
		Log.i(LOG_TAG, "updateMedia: " + filepath);
		// Fire-and-forget scan: null MIME types and no completion callback.
		MediaScannerConnection.scanFile(getApplicationContext(),
				new String[] { filepath }, null, null);
	}

	/**
	 * Pick a random image from the gallery to be edited. Only images with size
	 * above 90000 bytes will be retrieved
	 * 
	 */
	private Uri pickRandomImage() {

		Uri uri = null;
		// Only rows whose SIZE is greater than 90000 are returned; the limit is passed as a
		// selection argument.
		Cursor c = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.DATA },
				MediaStore.Images.ImageColumns.SIZE + ">?",
				new String[] { "90000" }, null);

		if (null != c) {

			// pick a random position
			int total = c.getCount();
			// Gives a position from 0 to total - 1; for example, total 10 and a random value of
			// 0.97 gives 9. When total is 0, position is 0 and the check below skips the move.
			int position = (int) (Math.random() * total);
			Log.d(LOG_TAG, "pickRandomImage. total images: " + total
					+ ", position: " + position);

			// go to the randomly chosen position
			if (total > 0 && c.moveToPosition(position)) {
				// retrieve filepath and image-id
				String filepath = c.getString(c
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				long selectedImageId = c.getLong(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				// The URI is parsed from a plain file path, so it has no scheme.
				uri = Uri.parse(filepath);
				Log.d(LOG_TAG, uri.toString());
			}

			// Closed whether or not a row was read.
			c.close();
		}

		return uri;
	}

	/** Generate a new file name every time (based on the current time) */
	private File getNextFileName() {
		// Returns null when the folder is missing. Names follow "photo_<millis>.jpg", so two calls
		// in the same millisecond build the same name.
		if (null != mGalleryFolder && mGalleryFolder.exists()) {
			return new File(mGalleryFolder, "photo_"
					+ System.currentTimeMillis() + ".jpg");
		}
		return null;
	}

	/**
	 * Call the {@link FeatherActivity} passing all the required extras. We're
	 * going to wait for a resulting file name
	 * 
	 * @param uri
	 */
	private void startFeather(Uri uri) {

		Log.d(LOG_TAG, "uri: " + uri);

		// Only a mounted external store is accepted; otherwise the dialog built in onCreateDialog
		// appears.
		if (!isExternalStorageAvilable()) {
			showDialog(EXTERNAL_STORAGE_UNAVAILABLE);
		} else {

			if (uri == null) {
				Toast.makeText(
						MainActivity.this,
						"Something wrong! Path of image not found. Please choose other photo.",
						Toast.LENGTH_LONG).show();
			} else {
				File output = getNextFileName();
				if (null != output) {

					// Stored so onActivityResult can scan, pass on or delete the file once the
					// editor returns.
					mOutputFilePath = output.getAbsolutePath();

					Intent newIntent = new Intent(this, FeatherActivity.class);
					newIntent.setData(uri);

					// pass the API secret
					newIntent.putExtra(
							"extra-api-key-secret", API_SECRET);

					// output file path (Required)
					newIntent.putExtra("output",
							Uri.parse("file://" + mOutputFilePath));

					// pass the desired output format
					newIntent.putExtra("output-format",
							Bitmap.CompressFormat.JPEG.name());

					// set the output image quality (1-100)
					newIntent
							.putExtra("output-quality", 90);
					// draw the white-label
					newIntent.putExtra("white-label", true);

					// max image size, based on the screen size
					DisplayMetrics metrics = new DisplayMetrics();
					 getWindowManager().getDefaultDisplay().getMetrics(metrics);

					// The longer screen side divided by 1.2; for example, 1080 x 1920 gives 1920 /
					// 1.2 = 1600.
					int max_size = Math.max(metrics.widthPixels, metrics.heightPixels);
					max_size = (int) (max_size / 1.2f);
					newIntent.putExtra("max-image-size", max_size);

					// build a new session id to be used to retrieve the hi-res image
					mSessionId = StringUtils.getSha256(System.currentTimeMillis() + mApiKey);
					Log.d(LOG_TAG, "session: " + mSessionId + ", size: "
							+ mSessionId.length());

					// set the session id for the hi-res file
					newIntent.putExtra("output-hires-session-id", mSessionId);

					// save image always
					newIntent.putExtra("save-on-no-changes", true);

					// Start FeatherActivity
					startActivityForResult(newIntent, ACTION_REQUEST_FEATHER);
				} else {
					new AlertDialog.Builder(this)
							.setTitle(android.R.string.dialog_alert_title)
							.setMessage("Failed to create a new File").show();
				}
			}
		}
	}

	/** Check if the external storage is available for R/W operations */
	private boolean isExternalStorageAvilable() {
		String state = Environment.getExternalStorageState();
		// A read-only mount reports a different state, so it counts as unavailable.
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * Process the hi-res image with the generated session id
	 * 
	 * @param session
	 */
	private void processHD(String session, String filepath) {
		Log.i(LOG_TAG, "processHD: " + session);

		// The hi-res result goes to a second new file, separate from the editor's output path.
		File dstFile = getNextFileName();

		try {
			// createNewFile returns false if a file with that name already exists, and the hi-res
			// pass is then skipped.
			if (null == dstFile || !dstFile.createNewFile()) {
				Log.e(LOG_TAG, "Failed to create a new file");
				return;
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, e.getMessage());
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			return;
		}

		String error = null;

		FeatherContentProvider.SessionsDbColumns.Session dbSession = null;

		Uri uri = FeatherContentProvider.SessionsDbColumns.getContentUri(this, session);
		// Looks up the session row written by the editor for this session id.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);

		if (cursor != null) {
			dbSession = FeatherContentProvider.SessionsDbColumns.Session.Create(cursor);
			cursor.close();
		}

		if (null != dbSession) {

			Log.d(LOG_TAG, "session.id: " + dbSession.id);
			Log.d(LOG_TAG, "session.name: " + dbSession.session);
			Log.d(LOG_TAG, "session.ctime: " + dbSession.ctime);
			Log.d(LOG_TAG, "session.file_name: " + dbSession.file_name);

			// The actions are looked up by the session name stored in the session row.
			Uri uriActions = FeatherContentProvider.ActionsDbColumns.getContentUri(this, dbSession.session);

			cursor = getContentResolver().query(uriActions, null, null, null, null);

			if (null != cursor) {
				HDAsyncTask task = new HDAsyncTask(Uri.parse(dbSession.file_name), 
						dstFile.getAbsolutePath(), session, filepath);
				// From here the task owns the actions cursor and closes it, on failure too.
				task.execute(cursor);
			} else {
				error = "Failed to retrieve the list of actions!";
			}

		} else {
			error = "Failed to retrieve the session informations";
		}

		// Only failures before the task starts are shown here; the task reports its own errors in
		// onPostExecute.
		if (null != error) {
			Toast.makeText(this, error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs the hi-res pass: load the source, replay every stored action on a MoaHD, save to
	 * dstPath_, copy the EXIF tags, then in onPostExecute clean up files and the session.
	 */
	private class HDAsyncTask extends AsyncTask<Cursor, Integer, String> {

		Uri uri_;
		String dstPath_;
		String session_;
		/**
		 * The editor's output file; it is deleted only after the hi-res save succeeds.
		 */
		String filePathOldImage;
		/**
		 * Filled by loadImage only when the source resolves to a real file path; otherwise it
		 * stays null and no EXIF tags are copied.
		 */
		ExifInterfaceExtended exif_;

		public HDAsyncTask(Uri source, String destination, String session_id, String filepath) {
			uri_ = source;
			dstPath_ = destination;
			session_ = session_id;
			filePathOldImage = filepath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			// Index -1 marks the save phase. Otherwise it is 0-based: (2, 5) logs "Applying action
			// 3 of 5".
			int index = values[0];
			int total = values[1];

			String message;

			if (index == -1) {
				message = "Saving image...";
			} else {
				message = "Applying action " + (index + 1) + " of " + total;
			}

			Log.d(LOG_TAG, index + "/" + total + ", message: " + message);
		}

		@Override
		protected String doInBackground(Cursor... params) {

			final Cursor cursor = params[0];

			if (cursor != null) {
				try {
					// The native filter layer must be initialised before a MoaHD is used; on
					// failure the cursor is closed and the message becomes the error.
					NativeFilterProxy.init(getBaseContext());
				} catch (AviaryInitializationException exception) {
					cursor.close();
					return exception.getMessage();
				}

				final MoaHD moa = new MoaHD();

				// configure the max output megapixels
				moa.setMaxMegaPixels(MegaPixels.Mp15);

				try {
					// Each early return closes the cursor first, because the task owns it.
					if (!loadImage(moa)) {
						cursor.close();
						return "Failed to load the image";
					}
				} catch (AviaryExecutionException exception) {
					cursor.close();
					return exception.getMessage();
				}

				int total_actions = cursor.getCount();
				Log.d(LOG_TAG, "total actions: " + total_actions);

				if (cursor.moveToFirst()) {
					do {

						// Reports the 0-based cursor position along with the total before applying
						// each action.
						publishProgress(cursor.getPosition(), total_actions);

						FeatherContentProvider.ActionsDbColumns.Action action = FeatherContentProvider.ActionsDbColumns.Action.Create(cursor);

						if (action != null) {
							Log.d(LOG_TAG, "executing: " + action.id + "("
									+ action.session_id + " on " + action.ctime
									+ ") = " + action.getActions());
							// Actions are applied in cursor order, so the hi-res result repeats
							// the edit history step by step.
							moa.applyActions(action.getActions());
						} else {
							Log.e(LOG_TAG, "Woa, something went wrong! Invalid action returned");
						}

					}

					while (cursor.moveToNext());
				}

				// notify processing
				publishProgress(-1, -1);

				try {
					// The finally block disposes the MoaHD whether or not the save throws.
					moa.save(dstPath_);
				} catch (AviaryExecutionException exception) {
					cursor.close();
					return exception.getMessage();
				} finally {
					moa.dispose();
				}

				// Runs after the save, because saveExif opens the new file at dstPath_ to write
				// the tags.
				if (null != exif_) {
					saveExif(exif_, dstPath_);
				}

				cursor.close();

				// dispose all the loaded assets and dlls
				if (moa.isLoaded()) {
					try {
						moa.unload();
					} catch (AviaryExecutionException exception) {
					}
				}

				if (!moa.isDisposed()) {
					moa.dispose();
				}
			}

			return null;
		}

		/**
		 * Opens the saved file at dstPath_ and copies every tag from the source through a Bundle,
		 * then overwrites Orientation, Software and DateTime. If either EXIF object is
		 * unavailable, it returns without writing.
		 */
		private void saveExif(ExifInterfaceExtended originalExif, String filename) {
			ExifInterfaceExtended newExif = null;

			try {
				newExif = new ExifInterfaceExtended(dstPath_);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (null == newExif) {
				return;
			}

			if (null == originalExif) {
				return;
			}

			Bundle out = new Bundle();
			originalExif.copyTo(out);
			// The true flag is passed through to copyFrom when the tags are applied to the new
			// file.
			newExif.copyFrom(out, true);

			newExif.setAttribute("Orientation", "0");
			newExif.setAttribute("Software", "Aviary 3.2.0");
			newExif.setAttribute("DateTime", ExifInterfaceExtended.formatDate(new Date()));

			try {
				// Write failures are only logged; the saved image stays without the new tags.
				newExif.saveAttributes();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPostExecute(String errorString) {
			super.onPostExecute(errorString);
			mProgressBar.setVisibility(View.GONE);
			
			// The old file is deleted only after a successful hi-res save.
			if (filePathOldImage != null && null == errorString) {
				// Deleting the editor's file triggers a gallery refresh and a thumbnail reload so
				// the removed file drops out of view.
				if (new File(filePathOldImage).delete()) {
					Logger.e(this.getClass(), "Delete old file SUCCESSFUL");
					Utils.refreshGallery(MainActivity.this, filePathOldImage);
					initGetFirstImageTask();
				} else {
					Logger.e(this.getClass(), "Delete old file FAILED");
				}
			}
			
			// On success the new file is scanned and the session is deleted; on error the session
			// is kept.
			if (null != errorString) {
				Toast.makeText(MainActivity.this,
						"There was an error: " + errorString,
						Toast.LENGTH_SHORT).show();
			} else {
				updateMedia(dstPath_);
				Log.d(LOG_TAG, "delete session: " + session_);
				deleteSession(session_);
			}
		}

		/**
		 * Tries three ways to load. A real file path loads by path and also reads EXIF. Without
		 * one, HoneyComb and later load from an InputStream, and older releases load from a file
		 * descriptor. Returns false only when the content resolver cannot open the URI; a load
		 * failure throws AviaryExecutionException instead.
		 */
		private boolean loadImage(MoaHD moa) throws AviaryExecutionException {
			String file_path = IOUtils.getRealFilePath(MainActivity.this, uri_);

			if (null != file_path) {
				try {
					exif_ = new ExifInterfaceExtended(file_path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				moa.load(file_path);
			} else if (SystemUtils.isHoneyComb()) {
				InputStream inputStream;
				try {
					inputStream = getContentResolver().openInputStream(uri_);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				try {
					moa.load(inputStream);
				} finally {
					try {
						// Closed in finally so the stream is released even when the load throws.
						inputStream.close();
					} catch (IOException e) {
					}
				}
			} else {
				ParcelFileDescriptor fd;
				try {
					fd = getContentResolver().openFileDescriptor(uri_, "r");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return false;
				}
				try {
					moa.load(fd.getFileDescriptor());
				} finally {
					try {
						fd.close();
					} catch (IOException e) {
					}
				}
			}

			return true;
		}
	}

	/**
	 * Delete the session passed by parameter
	 * 
	 * @param session_id
	 */
	private void deleteSession(String session_id) {
		Uri uri = FeatherContentProvider.SessionsDbColumns.getContentUri(this, session_id);
		// Removes the session row by id, with no selection.
		getContentResolver().delete(uri, null, null);
	}

	private InterstitialAdManager mInterstitialAdManager;

	private Animation animSlideOutLeft, animSlideInLeft;

	/**
	 * Request code for GalleryActivity; the result carries the chosen path in the "data" extra.
	 */
	private final int YOUR_PHOTO_REQUEST = 13;
	public static final int PICK_FROM_CAMERA = 11;
	private Uri mImageCaptureUri;

	int imageWidth, imageHeight;

	@Override
	public void onClick(View v) {
		if (v.getId() == btnCapture.getId()) {
			Intent intentPickFromCamera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to "0_<millis>.jpg" in the folder that createFolders returns; the
			// URI is kept for the PICK_FROM_CAMERA result.
			mImageCaptureUri = Uri.fromFile(new File(MConfig.createFolders(), "0_"
					+ String.valueOf(System.currentTimeMillis()) + ".jpg"));
			intentPickFromCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					mImageCaptureUri);
			try {
				intentPickFromCamera.putExtra("return-data", true);
				// If no camera app can handle the intent, the exception is only logged.
				startActivityForResult(intentPickFromCamera, PICK_FROM_CAMERA);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else if (v.getId() == btnPhoto.getId()) {
			Intent intentPickFromGallery = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The system picker's result goes to the PICK_FROM_FILE case.
			startActivityForResult(intentPickFromGallery, PICK_FROM_FILE);

		} else if (v.getId() == btnSettings.getId()) {

			startActivity(new Intent(MainActivity.this, SettingActivity.class));
			
		} else if (v.getId() == btnGallery.getId()) {
			Intent intent = new Intent(this, GalleryActivity.class);
			// Started for a result so the chosen photo can be opened in the editor.
			startActivityForResult(intent, YOUR_PHOTO_REQUEST);

		} else if (v.getId() == flCover.getId()) {
			// The end listener hides the cover; the slide handler later brings it back.
			flCover.startAnimation(animSlideOutLeft);
		}

	}
	
	Handler handleActionBackButtonPressed = new Handler() {
		// Runs 500 ms after a back press. Online, it shows the vote dialog when allowed; otherwise
		// it re-runs GetAppForAdsTask, and actionPost shows the exit dialog because
		// isBackButtonPressed is set. Offline, it builds the list from the cached response and
		// shows the exit dialog directly.
		public void handleMessage(Message msg) {
			// show the vote dialog or the exit dialog
			if (MConfig.getConnectionStatus(MainActivity.this)) {
				if (MConfig.checkDisplayVoteAppMode(MainActivity.this) && MConfig.appMode != MConfig.AppMode.APPSTOREVN) {
					new VoteAppDialog(MainActivity.this).show();
				} else {
					initGetAppForAdsTask();
				}
			} else {
				vtAppAds.clear();
				MParser.parseListAdsModel(MainActivity.this, MConfig.getAdsRespondeOffline(MainActivity.this),vtAppAds);
				mExitDialog = new ExitDialogGridView(MainActivity.this,vtAppAds);
				mExitDialog.show();
			}
		}
	};

	Handler handleSlideToShowAd = new Handler() {
		// Every tick increments refreshAds while the app is running. When that tick finds the
		// cover visible and the count is a multiple of 5, all three native ad managers are
		// rebuilt.
		public void handleMessage(Message msg) {
			if (appRunning) {
				refreshAds++;
				if (flCover.getVisibility() == View.VISIBLE) {
					flCover.startAnimation(animSlideOutLeft);
					// refresh native ads every fifth turn
					if (refreshAds % 5 == 0) {
						initFBNativeAds();
						initAdmobNativeAds();
						initStartNativeAds();
					}
				} else {
					flCover.startAnimation(animSlideInLeft);
				}
			}
			// Re-posted on every tick, including paused ones; only onDestroy stops the loop.
			handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);
		}
	};

	private boolean appRunning = true;
	private int refreshAds = 1;
	/**
	 * Set by onBackPressed and not reset anywhere in this class, so later GetAppForAdsTask results
	 * also open the exit dialog.
	 */
	private boolean isBackButtonPressed = false;

	/**
	 * Runs when any MAsyncTask finishes; the task's type decides which UI or config update is
	 * applied to the result.
	 */
	@Override
	public void actionPost(MAsyncTask mTask, Object result) throws Exception {
		if (mTask instanceof GetFirstImageTask) {

			if (result != null) {
				ImageInfo imageInfo = (ImageInfo) result;
				ImageLoader.getInstance().displayImage(imageInfo.filePath,
						ivFirstPhoto, ImageLoaderConfig.getDisplayConfig(),
						ImageLoaderConfig.getImageLoadingListener());
				ivFirstPhoto.setTag(imageInfo.filePath);
				// Gives the context menu's details screen the same image as the thumbnail.
				mImageUri = Uri.parse(imageInfo.filePath);
			} else {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.ic_icon, ivFirstPhoto,
						ImageLoaderConfig.getDisplayConfig());
			}
		} else if (mTask instanceof GetAppForAdsTask) {
			// If the online fetch produced no entries, the cached offline response is parsed
			// instead.
			if (vtAppAds.size() == 0) {
				MParser.parseListAdsModel(MainActivity.this,MConfig.getAdsRespondeOffline(MainActivity.this), vtAppAds);
			}
			if (isBackButtonPressed) {
				mExitDialog = new ExitDialogGridView(MainActivity.this,vtAppAds);
				mExitDialog.show();
			} else {
				Utils.showRandomIconAds(MainActivity.this, ivAds);
			}
		
		} else if (mTask instanceof GetAdsOrderTask) {
			// Expects a non-null Integer; unboxing a null result throws.
			int adsOrder = (Integer) result;
			MConfig.setAdsOrder(MainActivity.this, adsOrder);
		} else if (mTask instanceof GetAdsExitTask) {
			exitObject = (ExitObject) result;
			// When the exit object is not active, its cover image is loaded into iv_ads_temp ahead
			// of time, before onBackPressed shows it.
			if (!exitObject.isActived()) {
				Logger.e("CONCRETE", "LOAD POMCOONGADS FIRST");
				ImageLoader.getInstance().displayImage(
						exitObject.getAdsCoverUrl(),
						(ImageView) findViewById(R.id.iv_ads_temp),
						ImageLoaderConfig.getDisplayConfig());
			}
		} else if (mTask instanceof CheckActiveCameraFunctionTask) {
			// A null result keeps the capture button hidden and saves nothing.
			if (result == null) {

			} else {
				boolean isCameraFunctionActived = (Boolean) result;
				if (isCameraFunctionActived) {
					MConfig.setCameraActived(MainActivity.this, true);
					btnCapture.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private ExitObject exitObject;

	@Override
	public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
		// Every task receives the same progress bar.
		return mProgressBar;
	}

	@Override
	public void onBackPressed() {
		isBackButtonPressed = true;
		if (exitObject != null && !exitObject.isActived()) {
			Utils.showPomCoongAds(MainActivity.this, exitObject);
		} else {
			// Shows an interstitial when no inactive exit object is available; the appRunning flag
			// is passed through to the manager.
			mInterstitialAdManager.showInterstitialAds(appRunning);
		}
		
		// The vote or exit dialog follows 500 ms later, through handleActionBackButtonPressed.
		handleActionBackButtonPressed.sendEmptyMessageDelayed(0, 500);

	}

}
