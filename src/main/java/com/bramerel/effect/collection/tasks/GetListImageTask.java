package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Lấy danh sách hình ảnh từ thư mục trong thẻ nhớ
 *
 */
public class GetListImageTask extends MAsyncTask {

	/**
	 * Like every MAsyncTask, the result is null when no connection is reported, even though the
	 * gallery is local.
	 */
	public GetListImageTask() {
	}

	@Override
	protected Object getResult() {
		return MConfig.getImageGallery();
	}
}
