/*
 * Stand-in for the photo-editor SDK's editor screen (the SDK is served by no registry; a whole
 * editor would outgrow its callers). It shows the source image and a "Done" button that saves it,
 * scaled to "max-image-size", to the "output" file and records the session for the hi-res save.
 * It applies no edit, so it records no actions. Back cancels.
 */
package com.aviary.android.feather;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aviary.android.feather.library.providers.FeatherContentProvider;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeatherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageURI(getIntent().getData());
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onDone();
			}
		});
		root.addView(done);
		setContentView(root);
	}

	private void onDone() {
		Intent intent = getIntent();
		Uri source = intent.getData();
		Uri output = intent.getParcelableExtra("output");
		try {
			InputStream in = getContentResolver().openInputStream(source);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			byte[] data = bytes.toByteArray();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int maxSize = intent.getIntExtra("max-image-size", 0);
			int sample = 1;
			while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize * 2) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap == null) {
				throw new IOException("Cannot decode " + source);
			}
			int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (maxSize > 0 && longest > maxSize) {
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longest,
						bitmap.getHeight() * maxSize / longest, true);
			}
			FileOutputStream out = new FileOutputStream(output.getPath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, intent.getIntExtra("output-quality", 90), out);
			out.close();
		} catch (IOException | RuntimeException e) {
			Toast.makeText(this, "Cannot save the image: " + e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}

		String session = intent.getStringExtra("output-hires-session-id");
		if (session != null) {
			ContentValues values = new ContentValues();
			values.put("file_name", source.toString());
			values.put("ctime", System.currentTimeMillis());
			getContentResolver().insert(FeatherContentProvider.SessionsDbColumns.getContentUri(this, session), values);
		}

		Intent result = new Intent();
		// Always false in this stub. The SDK's editor sets this flag to true when the user changed
		// the image.
		result.putExtra("bitmap-changed", false);
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
