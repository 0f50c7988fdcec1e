/*
 * Holds app-wide static settings and helpers that other screens read directly. The screen size is
 * measured once and cached in static fields. Request addresses are built by joining string
 * resources named in int arrays. A picture folder on external storage is found or created, and its
 * image files are listed. Many small values are persisted in private SharedPreferences files, each
 * file named the same as its key: on/off flags, an ad ID, an ad order, a cached ad JSON response,
 * a rating-prompt counter, and a colon-joined list of installed package names that MParser uses to
 * skip entries.
 */
package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bramerel.effect.collection.models.ImageInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONObject;

/**
 * Simple configuration between build state
 */
public class MConfig {
    public static final String LOG_TAG = "photo-launcher";

    //Mobile app online using MobileCore
    public static final boolean MOBILECORE = true;
    //Mobile app online using AdMob
    public static final boolean ADMOB = true;
    //Mobile app online using StartApp
    public static final boolean STARTAPP = true;

    /**
     * Selects which store page voteApp opens and which fallback ad ID getAdMobID returns.
     * APPSTOREVN has no case in voteApp, so it opens nothing there, and it shares the default
     * branch in getAdMobID.
     */
    public static enum AppMode {
        PLAYSTORE,
        APPSTOREVN,
        SAMSUNGSTORE,
    }

    /**
     * Mutable global, read at call time by voteApp and getAdMobID, so changing it affects every
     * later call.
     */
    public static AppMode appMode = AppMode.PLAYSTORE;

    public static int dimenImage;
    public static int dimenImageLoader;

    /**
     * Resource IDs whose strings, joined in order by convertArrayIntToString, form the prefix used
     * by getCommonApiUrl. The actual text lives in the string resources, not in this array.
     */
    private static int[] urlRoot = {
            R.string.h, R.string.t, R.string.t, R.string.p, R.string.colon, R.string.slash, R.string.slash, R.string.c, R.string.p, R.string.r, R.string.c,
            R.string.o, R.string.r, R.string.p, R.string.dot, R.string.c, R.string.o, R.string.m, R.string.slash, R.string.c, R.string.o, R.string.m,
            R.string.m, R.string.o, R.string.n, R.string.slash
    };

    /**
     * Prefix for getPhotoEffectApiUrl, built the same way as urlRoot.
     */
    private static int[] urlPhotoEffect = {
            R.string.h, R.string.t, R.string.t, R.string.p, R.string.colon, R.string.slash, R.string.slash, R.string.c, R.string.p, R.string.r, R.string.c,
            R.string.o, R.string.r, R.string.p, R.string.dot, R.string.c, R.string.o, R.string.m, R.string.slash, R.string.p, R.string.h, R.string.o, R.string.t,
            R.string.o, R.string.dash, R.string.e, R.string.f, R.string.f, R.string.e, R.string.c, R.string.t, R.string.slash
    };

    public static FrameLayout.LayoutParams lpFrameLayout = null;
    public static AbsListView.LayoutParams lpAbsListView = null;
    public static FrameLayout.LayoutParams lpTitleLeft = null;
    public static FrameLayout.LayoutParams lpTitleRight = null;
    public static FrameLayout.LayoutParams lpTitle = null;
    public static LinearLayout.LayoutParams lpCoverFlow = null;
    public static LinearLayout.LayoutParams lpButton = null;
    public static LinearLayout.LayoutParams lpTitleRead = null;
    public static FrameLayout.LayoutParams lpTop = null;
    public static FrameLayout.LayoutParams lpBottom = null;
    /**
     * Cached portrait size in pixels. A value of 0 means not measured yet, which the getters test
     * to decide whether to call setDimension.
     */
    public static int width = 0;
    public static int height = 0;

    /**
     * Suffix appended by both URL builders after the endpoint part.
     */
    private static int[] urlExtension = {R.string.dot, R.string.p, R.string.h, R.string.p, R.string.question};
    public static String imgMax = "?imgmax=1590";
    public static boolean hasExternalStorage = false;

    /**
     * Reads the default display and stores the shorter side as width. For example, a landscape
     * reading of 1920x1080 is stored as width 1080 and height 1920.
     */
    public static void setDimension(WindowManager wm) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        (wm.getDefaultDisplay()).getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        // The swap makes the cached values the same in either orientation, so the lazy getters can
        // reuse them after rotation.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
    }

    //Get dimension of device
    public static int getWidthScreen(Activity activity) {
        // Measures only on first use. Once width is nonzero, later calls return the cached value
        // without touching the activity.
        if (width == 0) {
            setDimension(activity.getWindowManager());
        }
        return width;
    }

    //Get dimension of device
    public static int getHeightScreen(Activity activity) {
        if (height == 0) {
            setDimension(activity.getWindowManager());
        }
        return height;
    }

    /**
     * Unlike setDimension, returns the raw widthPixels of the current orientation and leaves the
     * cache alone.
     */
    public static int getDimensionWidth(WindowManager wm) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        (wm.getDefaultDisplay()).getMetrics(displaymetrics);

        return displaymetrics.widthPixels;
    }

    /**
     * The result is prefix + endpoint + urlExtension, each part turned into text from resources.
     * urlApi is one of the endpoint arrays such as urlAdsOrder.
     */
    public static String getCommonApiUrl(Context context, int[] urlApi) {
        return convertArrayIntToString(context, urlRoot) + convertArrayIntToString(context, urlApi) + convertArrayIntToString(context, urlExtension);
    }

    public static String getPhotoEffectApiUrl(Context context, int[] urlApi) {
        return convertArrayIntToString(context, urlPhotoEffect) + convertArrayIntToString(context, urlApi) + convertArrayIntToString(context, urlExtension);
    }

    /**
     * Appends getString for each ID in array order, so an empty array yields "". An ID with no
     * matching resource makes getString throw Resources.NotFoundException.
     */
    public static String convertArrayIntToString(Context context, int[] arrResouces) {
        String strReturn = "";

        for (int i=0; i< arrResouces.length; i++) {
            strReturn = strReturn + context.getResources().getString(arrResouces[i]);
        }

        return strReturn;
    }





    //Address
    public static int[] urlCheckActiveCameraFunction = {
            R.string.c, R.string.h, R.string.e, R.string.c, R.string.k, R.string.dash, R.string.a, R.string.c, R.string.t, R.string.i,
            R.string.v, R.string.e, R.string.dash, R.string.c, R.string.a, R.string.m, R.string.e, R.string.r, R.string.a, R.string.dash,
            R.string.f, R.string.u, R.string.n, R.string.c, R.string.t, R.string.i, R.string.o, R.string.n
    };

    /**
     * With no context argument nothing is checked and the result is true. Otherwise the result is
     * false only when the connectivity service reports no active network.
     */
    public static boolean getConnectionStatus(Context... mContext) {
        boolean bReturn = true;

        //Check network status
        if(mContext.length != 0) {
            ConnectivityManager connec = (ConnectivityManager) mContext[0].getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            if (activeNetwork == null) {
                Logger.d(mContext[0].getClass(), "Network NOT available");
                bReturn = false;
            } else {
                Logger.d(mContext[0].getClass(), "Network available");
                bReturn = true;
            }
        }

        return bReturn;
    }

    public static List<ImageInfo> getImageGallery() {
        List<ImageInfo> listImages;
        listImages = new ArrayList<ImageInfo>();

        File galleryPath = MConfig.createFolders();

        if (galleryPath != null) {

            File[] files = galleryPath.listFiles(new FileExtensionFilter());

            boolean sorted = true;
            // The order is inferred from the first two names only. With null, fewer than two
            // files, or a first name that sorts before the second, each entry is inserted at the
            // front, so names a.jpg, b.jpg, c.jpg give the list c, b, a. Otherwise the array order
            // is kept as is.
            if ((files == null) || (files.length < 2) || (files[0].getName().compareTo(files[1].getName()) < 0)) {
                sorted = true;

            } else {
                sorted = false;
            }

            // listFiles returns null when the path is not a readable directory, and the list then
            // stays empty.
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {

                    ImageInfo cieImage = new ImageInfo();

                    cieImage.caption = files[i].getName();
                    cieImage.filePath = "file://" + files[i].getAbsolutePath();

                    if (sorted) {
                        listImages.add(0, cieImage);
                    } else {
                        listImages.add(cieImage);
                    }

                }
            }
        }

        return listImages;
    }

    /**
     * Returns the last file of the listFiles array as an ImageInfo, or null when the folder is
     * missing or has no matching files.
     */
    public static ImageInfo getFirstImage() {
        ImageInfo info = null;

        File galleryPath = MConfig.createFolders();
        if (galleryPath != null) {
            File[] files = galleryPath.listFiles(new FileExtensionFilter());
            if (files != null && files.length > 0) {
                int i = files.length - 1;

                info = new ImageInfo();
                info.caption = files[i].getName();
                info.filePath = "file://" + files[i].getAbsolutePath();
            }
        }
        return info;
    }

    /**
     * Resolves the base directory, creates a "Selfie Camera HD" subfolder there if needed, and
     * returns it. If the base is null or mkdirs fails, it returns the external storage root
     * instead.
     */
    public static File createFolders() {
        File baseDir;

        // getExternalStoragePublicDirectory exists only from API 8, so older versions use the
        // storage root as the base.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (baseDir == null) {

            return Environment.getExternalStorageDirectory();

        } else {

            Log.d(MConfig.LOG_TAG, "Pictures folder: " + baseDir.getAbsolutePath());

            File aviaryFolder = new File(baseDir, "Selfie Camera HD");

            if (aviaryFolder.exists() == false) {

                boolean result = aviaryFolder.mkdirs();

                if (!result) return Environment.getExternalStorageDirectory();
            }

            return aviaryFolder;
        }
    }

    /**
     * Each flag below lives in its own private preferences file whose name equals its key. A
     * missing value reads as false.
     */
    public static boolean isCameraActived(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
        return prefs.getBoolean("CAMERA_ACTIVE", false);
    }
    public static void setCameraActived(Context context, boolean isActive) {
        SharedPreferences prefs = context.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CAMERA_ACTIVE", isActive);
        // commit writes synchronously and returns a success flag, which is ignored here and in the
        // other setters.
        editor.commit();
    }

    public static void setHighResolutionMode(Context context, boolean isHighResolution) {
        SharedPreferences prefs = context.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RESOLUTION", isHighResolution);
        editor.commit();
    }
    public static boolean isHighResolutionMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
        return prefs.getBoolean("RESOLUTION", false);
    }

    public static void setHDModeUnlock(Context context, boolean isUnlock) {
        SharedPreferences prefs = context.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HDMODE", isUnlock);
        editor.commit();
    }
    public static boolean isHDModeUnlock(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);
        return prefs.getBoolean("HDMODE", false);
    }

    /**
     * Returns the JSON last saved by setAdsRespondeOffline. It returns null when nothing is
     * stored, or when reading or parsing throws, since the exception is only printed.
     */
    public static JSONObject getAdsRespondeOffline(Context context) {
        SharedPreferences prefs;
        JSONObject jsonObjReturn = null;

        try {
            prefs = context.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
            String strJSONObject = prefs.getString("RESPONDE", null);

            if (strJSONObject!= null) {
                Logger.d(MConfig.class, "getAdsRespondeOffline : " + strJSONObject);
                jsonObjReturn = new JSONObject(strJSONObject);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObjReturn;
    }

    /**
     * jsonObj must not be null, because jsonObj.toString() would then throw a NullPointerException
     * before anything is stored.
     */
    public static void setAdsRespondeOffline(Context context, JSONObject jsonObj) {

        Logger.d(MConfig.class, "setAdsRespondeOffline : " + jsonObj);
        SharedPreferences prefs = context.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("RESPONDE", jsonObj.toString());
        editor.commit();
    }

    // Returns true on every third call until the vote is marked as done
    public static boolean checkDisplayVoteAppMode(Context context) {
        boolean bDisplay = false;

        SharedPreferences prefs = context.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
        int voteAppCount = prefs.getInt("VOTEAPP", 1);

        // -1 is the done marker written by setVoteAppDone, and it stops both the prompt and the
        // counting.
        if (voteAppCount != -1) {

            if (voteAppCount % 3 == 0) {
                bDisplay = true;
            }

            voteAppCount++;

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("VOTEAPP", voteAppCount);
            editor.commit();
        }

        return bDisplay;
    }

    public static void setVoteAppDone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("VOTEAPP", -1);
        editor.commit();
    }

    /**
     * Logs native heap figures from Debug and Java heap figures from Runtime, in megabytes with
     * two decimals; 1048576 is 2^20 bytes. The Runtime values are divided as longs before
     * formatting, so they print as whole megabytes, such as 50.00.
     */
    public static void logHeap() {
        Double allocated = (double) Debug.getNativeHeapAllocatedSize() / 1048576.0;
        Double available = (double) Debug.getNativeHeapSize() / 1048576.0;
        Double free = (double) Debug.getNativeHeapFreeSize() / 1048576.0;

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);


        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
        Log.d("tag", "debug.memory: allocated: " + df.format(Double.valueOf(Runtime.getRuntime().totalMemory()/1048576))
                + "MB of " + df.format(Double.valueOf(Runtime.getRuntime().maxMemory()/1048576))
                + "MB (" + df.format(Double.valueOf(Runtime.getRuntime().freeMemory()/1048576)) +"MB free)");
    }

    /**
     * Builds a URI from a store-specific resource prefix plus packageName. The PLAYSTORE case
     * opens it with ACTION_VIEW. The SAMSUNGSTORE case sets only the data and adds NEW_TASK |
     * CLEAR_TOP. startActivity throws ActivityNotFoundException when no app handles the intent.
     */
    public static void voteApp(Activity activity, String packageName) {
        switch (appMode) {
            case PLAYSTORE : {
                //Send request follow link Google play
                Uri marketUriGooglePlay = Uri.parse(activity.getString(R.string.market_url_root) + packageName);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUriGooglePlay);
                activity.startActivity(marketIntent);
            }
                break;
            case SAMSUNGSTORE : {
                //Send request follow link Samsung Apps
                Uri marketUri = Uri.parse(activity.getString(R.string.market_url_root_samsung) + packageName);
                Intent privateintent = new Intent();
                privateintent.setData(marketUri);
                privateintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(privateintent);
            }
                break;
        }
    }

    /**
     * Runs the scan once per install. The "firstime" flag in LISTAPP is cleared before scanning,
     * so later calls do nothing even if the scan stops partway.
     */
    public static void getOlalaPackageFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
        boolean isFirstime = prefs.getBoolean("firstime", true);

        SharedPreferences.Editor editor = prefs.edit();
        if (isFirstime) {
            editor.putBoolean("firstime", false);
            editor.commit();

            //Collect installed launcher apps whose package starts with the publisher prefix
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Each launcher activity is a separate entry, so a package with two launcher
            // activities is added twice.
            final List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);

            List<String> listOlalaApps = new ArrayList<>();
            for (int i = 0; i < pkgAppsList.size(); i++) {
                ResolveInfo resolveInfo = pkgAppsList.get(i);
                String packageApp = resolveInfo.activityInfo.packageName;
                Log.d("PACKAGE", "Package " + i + " = " + packageApp);
                // Only packages whose name starts with this fixed prefix are kept.
                if (resolveInfo.activityInfo.packageName.startsWith("pomcoong")) {
                    listOlalaApps.add(packageApp);
                }
            }

            addOlalaPackageStorage(context, listOlalaApps);
        }
    }

    /**
     * Appends to the stored colon-joined string without removing duplicates. For example, stored
     * "a.b" plus ["c.d", "e.f"] becomes "a.b:c.d:e.f". A null list leaves storage unchanged.
     */
    public static void addOlalaPackageStorage(Context context, List<String> listOlalaApps) {
        if (listOlalaApps != null) {
            SharedPreferences prefs = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
            String listStoredApp = prefs.getString("package", null);

            for (int i = 0; i < listOlalaApps.size(); i++) {
                if (listStoredApp == null) {
                    listStoredApp = listOlalaApps.get(i);
                } else {
                    listStoredApp += ":" + listOlalaApps.get(i);
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("package", listStoredApp);
            editor.commit();
            Logger.e("PKG_STORE", "ADD | listStoredApp = " + listStoredApp);
        }
    }

    /**
     * Removes every whole entry equal to packageAppRemoved. Stored "a.b:c.d:a.b.x" with "a.b"
     * removed becomes ":a.b:c.d:a.b.x", then ":c.d:a.b.x", then "c.d:a.b.x". The prefix "a.b" of
     * "a.b.x" is not matched.
     */
    public static void removeOlalaPackageStorage(Context context, String packageAppRemoved) {
        if (packageAppRemoved != null) {
            SharedPreferences prefs = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
            String listStoredApp = prefs.getString("package", null);

            if (null != listStoredApp) {
                // The leading ":" gives the first entry the same separator as the others, so one
                // pattern covers every position.
                listStoredApp = ":" + listStoredApp;
                // Only whole entries match: the name must be followed by ":" or the end.
                listStoredApp = listStoredApp.replaceAll(":" + Pattern.quote(packageAppRemoved) + "(?=:|$)", "");
                // Drops that added ":" again. The guard is needed because removing every entry
                // leaves "", where substring(1) would throw.
                if (!listStoredApp.equals("")) {
                    listStoredApp = listStoredApp.substring(1, listStoredApp.length());
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("package", listStoredApp);
                editor.commit();
            }

            Logger.e("PKG_STORE", "REMOVE | listStoredApp = " + listStoredApp);
        }
    }

    /**
     * Returns an empty array when nothing is stored. A stored "" splits into one empty string, and
     * "a:b" splits into ["a", "b"].
     */
    public static String[] getOlalaPackageStorage(Context context) {
        String[] listOlalaApps = new String[0];

        SharedPreferences prefs = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
        String listStoredApp = prefs.getString("package", null);
        if (listStoredApp != null) {
            listOlalaApps = listStoredApp.split(":");
        }

        return listOlalaApps;
    }

    /**
     * A stored ID wins. Otherwise the resource is chosen by appMode, and the catch falls back to
     * the same choice if reading preferences throws.
     */
    public static String getAdMobID(Context context) {
        String admobID = null;
        try {
            SharedPreferences prefs = context.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
            admobID = prefs.getString("ADMOB_ID", null);
            if(null == admobID) {
                switch (MConfig.appMode) {
                    case PLAYSTORE: {
                        admobID = context.getString(R.string.admob_fullscreen_google_play);
                    }
                    break;
                    default: {
                        admobID = context.getString(R.string.admob_fullscreen_other_store);
                    }
                    break;
                }
            } else {
                Logger.d(MConfig.class, "admobID : " + admobID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            switch (MConfig.appMode) {
                case PLAYSTORE: {
                    admobID = context.getString(R.string.admob_fullscreen_google_play);
                }
                break;
                default: {
                    admobID = context.getString(R.string.admob_fullscreen_other_store);
                }
                break;
            }
        }

        return admobID;
    }

    public static void setAdMobID(Context context, String admobID) {
        Logger.d(MConfig.class, "admobID : " + admobID);
        SharedPreferences prefs = context.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ADMOB_ID", admobID);
        editor.commit();
    }

    public static int getAdsOrder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
        // Defaults to 1 until setAdsOrder stores a value.
        return prefs.getInt("ADS_ORDER", 1);
    }

    public static void setAdsOrder(Context context, int adsOrder) {
        SharedPreferences prefs = context.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ADS_ORDER", adsOrder);
        editor.commit();
    }

    /**
     * Each of these arrays fits the urlApi argument of getCommonApiUrl or getPhotoEffectApiUrl,
     * becoming the middle part between a prefix and urlExtension.
     */
    public static int[] urlAds = {	R.string.a, R.string.p, R.string.i, R.string.A, R.string.p,
            R.string.p, R.string.B, R.string.r, R.string.o, R.string.a, R.string.d,
            R.string.c, R.string.a, R.string.s, R.string.t, R.string.dash, R.string.three };

    public static int[] urlAdsSamsungStore = {	R.string.a, R.string.p, R.string.i, R.string.A, R.string.p,
            R.string.p, R.string.B, R.string.r, R.string.o, R.string.a, R.string.d,
            R.string.c, R.string.a, R.string.s, R.string.t, R.string.S, R.string.a,
            R.string.m, R.string.s, R.string.u, R.string.n, R.string.g };

    public static int[] urlAdsAdmobID = {	R.string.a, R.string.p, R.string.i, R.string.A,
            R.string.d, R.string.m, R.string.o, R.string.b,
            R.string.I, R.string.D };
    public static int[] urlAdsOrder = {	R.string.a, R.string.p, R.string.i, R.string.A,
            R.string.d, R.string.s, R.string.O, R.string.r,
            R.string.d, R.string.e, R.string.r };
    public static int[] urlAdsExit = {	R.string.a, R.string.p, R.string.i, R.string.A,
            R.string.d, R.string.s, R.string.E, R.string.x,
            R.string.i, R.string.t };
}
