/* Stand-in for the photo-editor SDK's checked exception (the SDK is served by no registry). */
package com.aviary.android.feather.headless;

public class AviaryExecutionException extends Exception {

	public AviaryExecutionException(String message) {
		super(message);
	}
}
