package com.bramerel.effect.collection;

import android.os.Bundle;
import android.widget.TextView;

import com.bramerel.effect.collection.models.ImageInfo;

/**
 * Shows the name and path of the image passed as the "image-info" extra.
 */
public class ImageInfoActivity extends MActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives null; the text view then stays empty instead of failing.
		ImageInfo info = (ImageInfo) getIntent().getSerializableExtra("image-info");
		TextView tvInfo = new TextView(this);
		// Padding is in raw pixels, not dp.
		tvInfo.setPadding(16, 16, 16, 16);
		if (info != null) {
			tvInfo.setText("Name: " + info.caption + "\nPath: " + info.filePath);
		}
		setContentView(tvInfo);
	}
}
