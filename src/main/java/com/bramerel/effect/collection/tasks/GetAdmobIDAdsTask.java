/*
 * Looks up the AdMob ID for the running app's package in a list from the common API, with JSON
 * keys read from string resources. The Play Store column is used when MConfig.appMode is
 * PLAYSTORE, and the other-store column in every other mode. The result is null when there is no
 * response, the body fails to parse, success is not 1, no entry matches, or any exception occurs.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Task to get the AdmobID of this app from the list returned by the API
 * @Note: If error, return null value
 */
public class GetAdmobIDAdsTask extends MAsyncTask {
	private Context mContext;

	public GetAdmobIDAdsTask(Context context) {
		mContext = context;
	}

	@Override
	protected Object getResult() {
		JSONObject jsonObject;
		String idAdmob = null;
		try {

			String url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsAdmobID);
			RestClient restClient = new RestClient(url);
			restClient.get(url);
			if (restClient.getResponse() != null) {
				jsonObject = null;
				try {
					jsonObject = new JSONObject(restClient.getResponse());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (jsonObject != null) {
					// If success is missing, getInt throws and the outer catch returns null.
					if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
						JSONArray jsonArray = jsonObject.getJSONArray(mContext.getString(R.string.data));
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							String comicPackageName = jo.getString(mContext.getString(R.string.api_comic_list_package));
							// The first entry matching the app's own package wins.
							if (comicPackageName.equals(mContext.getPackageName())) {
								if (MConfig.appMode == MConfig.AppMode.PLAYSTORE) {
									idAdmob = jo.getString(mContext.getString(R.string.api_comic_list_admob_id_googleplay));
								} else {
									idAdmob = jo.getString(mContext.getString(R.string.api_comic_list_admob_id_otherstore));
								}
								break;
							}
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any JSON or resource failure in the lookup ends here as null.
			return null;
		}

		return idAdmob;
	}

}
