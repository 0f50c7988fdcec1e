package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;
import com.bramerel.effect.collection.utils.RestClient;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lấy ds apps để show Ads
 *
 */
public class GetAppForAdsTask extends MAsyncTask {
	private Context mContext;// Context
	private Vector<ComicBook> vtAppAds;// Ds app show Ads

	public GetAppForAdsTask(Context context, Vector<ComicBook> vtAppAds) {
		mContext = context;
		this.vtAppAds = vtAppAds;
	}

	/**
	 * Returns null in APPSTOREVN mode, when ads are already loaded, on any exception, or when the
	 * response is missing or not JSON. Otherwise it returns the parsed JSON object.
	 */
	@Override
	protected Object getResult() {
		// if come from APPSTOREVN, return null
		if (MConfig.appMode == MConfig.AppMode.APPSTOREVN)
			return null;

		// Có rồi thì thôi ko call API lại nữa
		if (vtAppAds.size() > 0)
			return null;

		JSONObject jsonObject;
		try {
			String url = null;
			// Samsung mode uses its own ads endpoint; the other listed modes share the common one.
			switch (MConfig.appMode) {
			case PLAYSTORE:
				url = MConfig.getCommonApiUrl(mContext, MConfig.urlAds);
				break;

			case APPSTOREVN:
				url = MConfig.getCommonApiUrl(mContext, MConfig.urlAds);
				break;
			case SAMSUNGSTORE:
				url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsSamsungStore);
				break;
			default:
				break;
			}
			RestClient restClient = new RestClient(url);
			restClient.get(url);
			// No Internet or connection
			if (restClient.getResponse() == null)
				jsonObject = null;
			else {
				jsonObject = null;
				try {
					jsonObject = new JSONObject(restClient.getResponse());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// Error. Something's wrong!!!
				if (jsonObject != null) {
					Logger.d(getClass(), "jsonObject = " + jsonObject);
					// parsing ads data
					MParser.parseListAdsModel(mContext, jsonObject, vtAppAds);
					// To set offline data for Ads
					MConfig.setAdsRespondeOffline(mContext, jsonObject);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return jsonObject;
	}
}
