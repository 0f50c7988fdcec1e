package com.bramerel.effect.collection.models;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * One image: its file name as caption and its Uri text as path.
 */
public class ImageInfo implements Serializable {
	public String caption;
	public String filePath;

	public ImageInfo() {
	}

	/**
	 * Throws IOException when the image can't be opened through the ContentResolver.
	 */
	public ImageInfo(Context context, Uri uri) throws IOException {
		// Opening the stream only proves the Uri is readable; no bytes are read and it is closed
		// at once.
		InputStream stream = context.getContentResolver().openInputStream(uri);
		if (stream == null) {
			throw new IOException("Cannot open " + uri);
		}
		stream.close();
		filePath = uri.toString();
		caption = uri.getLastPathSegment();
	}
}
