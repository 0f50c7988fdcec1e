/*
 * Stand-in for the photo-editor SDK's native filter loader. The real one loads the SDK's native
 * library; the stand-in renders no filters, so there is nothing to load.
 */
package com.aviary.android.feather.headless.filters;

import android.content.Context;

import com.aviary.android.feather.headless.AviaryInitializationException;

public class NativeFilterProxy {

	public static void init(Context context) throws AviaryInitializationException {
	}
}
