/*
 * Stand-in for the photo-editor SDK's content service. The real one downloads editor content
 * (filters, stickers); this stand-in has nothing to fetch and stops itself.
 */
package com.aviary.android.feather.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CdsInitService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
