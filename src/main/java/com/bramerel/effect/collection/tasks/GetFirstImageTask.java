package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Although the image is read locally, MAsyncTask yields null whenever no connection is reported.
 */
public class GetFirstImageTask extends MAsyncTask {

	@Override
	protected Object getResult() {
		return MConfig.getFirstImage();
	}

}
