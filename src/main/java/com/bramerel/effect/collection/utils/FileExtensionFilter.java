package com.bramerel.effect.collection.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the image files the app saves: .jpg, .jpeg and .png, in any case.
 */
public class FileExtensionFilter implements FileFilter {
	private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png"};

	@Override
	public boolean accept(File file) {
		// A directory named like "x.jpg" is rejected.
		if (!file.isFile()) {
			return false;
		}
		// Locale.US avoids locale case rules, so "PHOTO.JPG" still matches.
		String name = file.getName().toLowerCase(Locale.US);
		for (String extension : EXTENSIONS) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}
