/*
 * Stand-in for the photo-editor SDK's EXIF helper (the SDK is served by no registry), over
 * android.media.ExifInterface.
 */
package it.sephiroth.android.library.media;

import android.media.ExifInterface;
import android.os.Bundle;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifInterfaceExtended {
	/** The tags copied from one image to another. */
	private static final String[] TAGS = {
			ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_SOFTWARE,
			ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_ORIENTATION,
			ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_EXPOSURE_TIME,
			ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS, ExifInterface.TAG_WHITE_BALANCE,
			ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
			ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
			ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP };

	private final ExifInterface exif;

	public ExifInterfaceExtended(String filename) throws IOException {
		exif = new ExifInterface(filename);
	}

	public void copyTo(Bundle out) {
		for (String tag : TAGS) {
			String value = exif.getAttribute(tag);
			if (value != null) {
				out.putString(tag, value);
			}
		}
	}

	/** Sets each tag of the bundle; with overwrite false, only tags this image lacks. */
	public void copyFrom(Bundle in, boolean overwrite) {
		for (String tag : in.keySet()) {
			if (overwrite || exif.getAttribute(tag) == null) {
				exif.setAttribute(tag, in.getString(tag));
			}
		}
	}

	public void setAttribute(String tag, String value) {
		exif.setAttribute(tag, value);
	}

	public void saveAttributes() throws IOException {
		exif.saveAttributes();
	}

	/** The date in EXIF's "yyyy:MM:dd HH:mm:ss" form. */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(date);
	}
}
