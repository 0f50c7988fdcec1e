package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Lấy danh sách hình ảnh từ thư mục trong thẻ nhớ
 *
 */
public class GetListImageTask extends MAsyncTask {

	/**
	 * Started with no Context, so MAsyncTask's connection check passes and the gallery is read
	 * offline too.
	 */
	public GetListImageTask() {
	}

	@Override
	protected Object getResult() {
		return MConfig.getImageGallery();
	}
}
