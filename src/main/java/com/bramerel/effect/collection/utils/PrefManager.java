package com.bramerel.effect.collection.utils;

import android.content.Context;

/**
 * Gallery display settings.
 */
public class PrefManager {
	/** Number of columns of the gallery grid. */
	private static final int NUM_OF_COLUMNS = 3;

	/**
	 * The context is unused; the column count is fixed at 3.
	 */
	public PrefManager(Context context) {
	}

	public int getNoOfGridColumns() {
		return NUM_OF_COLUMNS;
	}
}
