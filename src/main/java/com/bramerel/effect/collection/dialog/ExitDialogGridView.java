/*
 * Exit prompt with Exit, more-apps and Close buttons above a grid of promoted apps. Each entry is
 * a ComicBook with a name, an image URI and a package name. The constructor sizes the window from
 * the screen and, depending on MConfig.appMode, either fills the grid through GridAppAdapter and
 * plays a short scroll animation or hides the grid. The inner adapter reads the same vtAppAds list
 * that the dialog reorders, and the context is cast to Activity throughout, so it must be one.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MToast;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class ExitDialogGridView extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button btExit;
    private Button btMoreApp;
    private Button btClose;
    private GridView gvListApp;
    /**
     * Kept by reference to the caller's Vector, which displayAppWithStore reorders in place.
     */
    private List<ComicBook> vtAppAds;

    public ExitDialogGridView(Context context, Vector<ComicBook> vtAppAds) {
        super(context);
        mContext = context;
        this.vtAppAds = vtAppAds;
        initUI();
        initControl();
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit_gridview);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_border_black_clicked);
        btExit = (Button) findViewById(R.id.bt_exit);
        btMoreApp = (Button) findViewById(R.id.bt_watch);
        btClose = (Button) findViewById(R.id.bt_close);
        gvListApp = (GridView) findViewById(R.id.gv_listapp);
    }

    private void initControl() {
        btExit.setOnClickListener(this);
        btMoreApp.setOnClickListener(this);
        btClose.setOnClickListener(this);

        int widthScreen = MConfig.getWidthScreen((Activity) mContext);
        int heightScreen = MConfig.getHeightScreen((Activity) mContext);
        // Leaves 100 px of width and a third of the height free; for example, a 1080 by 1920
        // screen gives a 980 by 1280 window.
        getWindow().setLayout(widthScreen - 100, heightScreen * 2 / 3);
        switch (MConfig.appMode) {
            case PLAYSTORE:
                displayAppWithStore();
                break;
            case SAMSUNGSTORE:
                displayAppWithStore();
                break;
            case APPSTOREVN:
                // On APPSTOREVN the grid is hidden and no adapter is ever set.
                gvListApp.setVisibility(View.GONE);

                break;
        }
    }

    private void displayAppWithStore() {
        // The adapter and animation are set up only when there is at least one entry, since the
        // animation scrolls to the last index.
        if (vtAppAds.size() > 0) {
            // Shuffling first matters because Collections.sort is stable. Entries that compare as
            // equal under ComicBook's ordering keep their shuffled order, so ties come out in a
            // random order each time the dialog is built.
            Collections.shuffle(vtAppAds);
            Collections.sort(vtAppAds);
            gvListApp.setAdapter(new GridAppAdapter());
            startShowSlideAnimation();
        } else {
            gvListApp.setVisibility(View.GONE);
        }
    }

    public void startShowSlideAnimation() {

        // Queues a scroll to the last entry on the grid's UI thread, then a scroll back to the
        // first after 1200 ms, so the grid visibly runs through its contents once.
        if (gvListApp != null) {

            gvListApp.post(new Runnable() {
                @Override
                public void run() {
                    gvListApp.smoothScrollToPosition(vtAppAds.size() - 1);
                }
            });
            gvListApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gvListApp.smoothScrollToPosition(0);
                }
            }, 1200);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The checks are separate ifs rather than else-ifs, but the button ids differ, so at most
        // one branch runs. Exit also finishes the hosting activity after closing the dialog.
        if (id == btExit.getId()) {
            dismiss();
            ((Activity) mContext).finish();
        }
        if (id == btMoreApp.getId()) {
            // Only PLAYSTORE opens the more-apps store page, taken from a string resource, and
            // then closes the dialog. The other modes leave the dialog open and create an MToast
            // with a coming-soon message.
            switch (MConfig.appMode) {
                case PLAYSTORE:
                    Uri marketUriMoreApp = Uri.parse(mContext.getString(R.string.market_url_more_app));
                    Intent marketIntentMoreApp = new Intent(Intent.ACTION_VIEW, marketUriMoreApp);
                    mContext.startActivity(marketIntentMoreApp);
                    dismiss();
                    break;
                case APPSTOREVN:
                    new MToast(mContext, "Coming soon!");
                    break;
                case SAMSUNGSTORE:
                    new MToast(mContext, "Coming soon!");
                    break;
            }
        }
        if (id == btClose.getId()) {
            dismiss();
        }
    }

    /**
     * A non-static inner adapter, so it reads the dialog's vtAppAds and mContext directly. Every
     * item reports id 0.
     */
    public class GridAppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vtAppAds.size();
        }

        @Override
        public Object getItem(int i) {
            return vtAppAds.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A recycled view is reused as it is, and every child that carries per-entry content
            // is rewritten below for the current position.
            if (view == null) {
                view = inflater.inflate(R.layout.item_comicbook_gridview, null);
            }

            ImageView ivComicPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ImageView ivOrder = (ImageView) view.findViewById(R.id.iv_order);
            TextView tvComicName = (TextView) view.findViewById(R.id.tv_comic_name);
            ivComicPhoto.setTag(R.string.data, "ZOOM");
            final ComicBook comicBook = vtAppAds.get(i);

            ImageLoader.getInstance().displayImage(comicBook.getComicUri(), ivComicPhoto, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
            // After the sort, positions 0 to 2 get first, second and third badges. Later positions
            // clear the badge, which matters when a recycled view showed one before.
            switch (i) {
                case 0:
                    ivOrder.setImageResource(R.drawable.ic_1st);
                    break;
                case 1:
                    ivOrder.setImageResource(R.drawable.ic_2nd);
                    break;
                case 2:
                    ivOrder.setImageResource(R.drawable.ic_3rd);
                    break;
                default:
                    ivOrder.setImageBitmap(null);
                    break;
            }
            tvComicName.setText(comicBook.getComicName());

            // The listener is replaced on every bind, so a recycled view always opens the store
            // for the entry it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MConfig.voteApp((Activity) mContext, comicBook.getComicPackageName());
                }
            });
            return view;
        }

    }
}
