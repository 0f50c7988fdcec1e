/*
 * Shows a long, centered toast whose view is a white, bold, sans-serif TextView with 20sp text
 * holding the message. The one-argument constructor sets no view and never calls show.
 */
package com.bramerel.effect.collection.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MToast extends Toast {

    private Context mContext = null;

    public MToast(Context context) {
        super(context);
    }

    /**
     * Shows itself immediately, so constructing it is enough. mContext must be assigned before
     * initUI, which builds the TextView from it.
     */
    public MToast(Context context, String message) {
        super(context);
        mContext = context;
        View layout = initUI(message);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_LONG);
        show();
    }

    private View initUI(String message) {
        TextView textview = new TextView(mContext);
        textview.setText(message);
        textview.setTextColor(Color.WHITE);
        textview.setTextSize(20.f);
        textview.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        return textview;
    }
}
