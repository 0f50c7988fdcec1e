package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Started with no Context, so MAsyncTask's connection check passes and the image is read offline
 * too.
 */
public class GetFirstImageTask extends MAsyncTask {

	@Override
	protected Object getResult() {
		return MConfig.getFirstImage();
	}

}
