/* Stand-in for the photo-editor SDK's output size caps (the SDK is served by no registry). */
package com.aviary.android.feather.headless.utils;

public enum MegaPixels {
	Mp15(15);

	public final int value;

	MegaPixels(int value) {
		this.value = value;
	}
}
