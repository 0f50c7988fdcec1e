/*
 * Stand-in for Facebook Audience Network (ad services are not rebuilt). Every load answers later
 * on the main looper with no fill, unless a test sets fill: then ads load with plain values and
 * show reports displayed, then closed. Nothing in the app or its start sets it.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class StandIn {
	/** Off by default; only a test sets it. */
	public static boolean fill = false;

	static final AdError NO_FILL = new AdError("No fill");

	static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
