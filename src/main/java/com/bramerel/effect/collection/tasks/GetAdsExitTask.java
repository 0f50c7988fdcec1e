/*
 * Reads the exit-ads settings from the common API into an ExitObject. The result is null when
 * there is no response or the body fails to parse. If success is not 1, a default object is
 * returned: active, with a null package and cover.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsExitTask extends MAsyncTask {
	private Context mContext;

	public GetAdsExitTask(Context context) {
		mContext = context;
	}

	@Override
	protected Object getResult() {
		ExitObject exitObject = new ExitObject();
		try {
			String url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsExit);
			RestClient restClient = new RestClient(url);
			restClient.get(url);
			if (restClient.getResponse() == null) {
				exitObject = null;
			} else {
				Logger.e("CONCRETE", "ADS EXIT = " + restClient.getResponse());
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(restClient.getResponse());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (jsonObject == null) {
					exitObject = null;
				} else {
					// A missing success, data, ads_cover or ads_package key throws, and the catch
					// below returns the default object.
					if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
						int data = jsonObject.getInt("data");
						String adsCover = jsonObject.getString("ads_cover");
						String adsPackage = jsonObject.getString("ads_package");
						// Only data 1 marks the ads as active; 0 or any other number turns them
						// off.
						exitObject.setActived(data == 1);
						exitObject.setAdsCoverUrl(adsCover);
						exitObject.setAdsPackage(adsPackage);
					}
				}
			}

		} catch (Exception e) {
			// The setters run only after all three reads succeed, so the object returned here
			// still holds its defaults.
			e.printStackTrace();
		}

		return exitObject;
	}

}
