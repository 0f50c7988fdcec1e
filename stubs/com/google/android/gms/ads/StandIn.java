/*
 * Stand-in for Google Mobile Ads (ad services are not rebuilt). Every load answers later on the
 * main looper with no fill (error code 3), unless a test sets fill: then ads load with plain
 * values, show reports opened then closed, and a rewarded video grants its reward. Nothing in the
 * app or its start sets it.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class StandIn {
	/** Off by default; only a test sets it. */
	public static boolean fill = false;

	public static final int ERROR_CODE_NO_FILL = 3;

	public static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
