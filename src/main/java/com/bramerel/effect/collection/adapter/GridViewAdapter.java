/*
 * Grid adapter that shows each ImageInfo's filePath as a square, center-cropped thumbnail.
 * Universal Image Loader loads each one asynchronously with the shared display options and
 * listener from ImageLoaderConfig. The list passed to the constructor is kept by reference, so the
 * grid reads the caller's list directly.
 */
package com.bramerel.effect.collection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class GridViewAdapter extends BaseAdapter {
    private List<ImageInfo> wallpapersList = new ArrayList<ImageInfo>();
    private LayoutInflater inflater;
    private int imageWidth;
    private Activity _activity;

    /**
     * imageWidth sets both sides of every thumbnail; for example, 240 gives a 240 by 240 cell.
     */
    public GridViewAdapter(Activity activity, List<ImageInfo> wallpapersList,
                           int imageWidth) {
        _activity = activity;
        this.wallpapersList = wallpapersList;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return wallpapersList.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id stays tied to an item only while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on first use and kept for later rows. A convertView supplied by
        // the grid is reused, so only new cells inflate the layout.
        if (inflater == null)
            inflater = (LayoutInflater) _activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_photo, null);
        }

        ImageView thumbNail = (ImageView) convertView
                .findViewById(R.id.thumbnail);

        ImageInfo p = wallpapersList.get(position);
        thumbNail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbNail.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        ImageLoader.getInstance().displayImage(p.filePath, thumbNail, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());

        return convertView;
    }

}
