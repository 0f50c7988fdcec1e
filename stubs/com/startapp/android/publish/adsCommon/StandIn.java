/*
 * Stand-in for the StartApp SDK (ad services are not rebuilt). Every load answers later on the
 * main looper with no fill, unless a test sets fill: then ads load with plain values and show
 * reports displayed, then hidden. Nothing in the app or its start sets it.
 */
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

public class StandIn {
	/** Off by default; only a test sets it. */
	public static boolean fill = false;

	public static final String NO_FILL = "No fill";

	public static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
