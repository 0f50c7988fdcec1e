/* Stand-in for the photo-editor SDK's intent helper (the SDK is served by no registry). */
package com.aviary.android.feather.common;

import android.content.Context;
import android.content.Intent;

public class AviaryIntent {

	/** An explicit intent for the service that would prepare the editor's content. */
	public static Intent createCdsInitIntent(Context context, String apiSecret, String billingKey) {
		return new Intent(context, CdsInitService.class);
	}
}
