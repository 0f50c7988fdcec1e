/* Stand-in for the photo-editor SDK's file helpers (the SDK is served by no registry). */
package com.aviary.android.feather.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class IOUtils {

	/**
	 * A file Uri's path; a content Uri's MediaStore DATA column when the query gives one; else
	 * null.
	 */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			String path = null;
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (column >= 0 && cursor.moveToFirst()) {
					path = cursor.getString(column);
				}
				cursor.close();
			}
			return path;
		}
		return null;
	}
}
