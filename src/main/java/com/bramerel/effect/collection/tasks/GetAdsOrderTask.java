/*
 * Fetches an integer ads order from the common API and falls back to 1. Null is returned only when
 * there is no response or the body fails to parse.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task to get ads order from the API
 */
public class GetAdsOrderTask extends MAsyncTask {
	private Context mContext;

	public GetAdsOrderTask(Context context) {
		mContext = context;
	}

	@Override
	protected Object getResult() {
		// The fallback is used when success is not 1 or when reading a key throws.
		int intDefaultAdsOrder = 1;
		JSONObject jsonObject;
		try {

			String url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsOrder);
			RestClient restClient = new RestClient(url);
			restClient.get(url);
			// No Internet or connection
			if (restClient.getResponse() == null) {
				// Null here, rather than the fallback, tells callers the server was not reached.
				return null;
			}
			jsonObject = null;
			try {
				jsonObject = new JSONObject(restClient.getResponse());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Error. Something's wrong!!!
			if (jsonObject == null) {
				return null;
			}
			if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
				intDefaultAdsOrder = jsonObject.getInt(mContext.getString(R.string.data));
				Logger.w("CONCRETE", "ADS ORDER = " + intDefaultAdsOrder);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// For example, a body without a success key makes getInt throw, and the result is 1.
			return intDefaultAdsOrder;
		}

		return intDefaultAdsOrder;
	}

}
