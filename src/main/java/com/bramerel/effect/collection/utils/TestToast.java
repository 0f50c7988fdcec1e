/*
 * A Toast subclass whose two-argument constructor builds a bold white-on-grey TextView and places
 * it 50 pixels up from the bottom; show() forwards to Toast.show only while showToast is true, and
 * that field starts false.
 */
package com.bramerel.effect.collection.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast lúc còn trong giai đoạn phát triển, sau đó release lên public thì tắt toast đi
 * 
 *
 */
public class TestToast extends Toast {
	private boolean showToast = false;
	private Context mContext;

	public TestToast(Context context) {
		super(context);
	}

	/**
	 * mContext must be set before initUI, which creates the TextView from it; the one-argument
	 * constructor leaves it null and sets no custom view.
	 */
	public TestToast(Context context, String notice) {
		super(context);
		mContext = context;
		View view = initUI(notice);
		setView(view);
		setGravity(Gravity.BOTTOM, 0, 50);
		setDuration(Toast.LENGTH_SHORT);

	}

	@Override
	public void show() {
		if (showToast)
			super.show();

	}

	@SuppressLint("NewApi")
	private View initUI(String message) {
		TextView tv = new TextView(mContext);
		tv.setText(message);
		tv.setBackgroundColor(Color.GRAY);
		tv.setPadding(10, 10, 10, 10);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);
		tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		return tv;
	}

}
