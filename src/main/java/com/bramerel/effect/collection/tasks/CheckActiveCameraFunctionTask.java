/*
 * Fetches a list of package entries from the photo-effect API and reports whether the camera
 * function is on for the given package. The result is null when no response arrives. Otherwise it
 * is a Boolean that stays false unless the first entry matching the package has camera_function 1.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckActiveCameraFunctionTask extends MAsyncTask {
	private Context mContext;
	private String packageName;

	public CheckActiveCameraFunctionTask(Context context, String packageName) {
		this.packageName = packageName;
		this.mContext = context;
	}

	@Override
	protected Object getResult() {
		boolean isActive = false;
		String url = MConfig.getPhotoEffectApiUrl(mContext, MConfig.urlCheckActiveCameraFunction);
		Logger.e(getClass(), "URL = " + url);
		RestClient restClient = new RestClient(url);
		restClient.get(url);
		// Returning null here, rather than false, lets callers tell "no answer" apart from
		// "inactive".
		if (restClient.getResponse() == null) {
			return null;
		} else {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(restClient.getResponse());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			Logger.e(getClass(), "jsonObject = " + jsonObject);
			// A body that fails to parse leaves jsonObject null and falls through to a false
			// result.
			if (jsonObject != null) {
				try {
					// A missing success key, or any value other than 1, gives false without
					// reading data.
					if (jsonObject.has("success") && jsonObject.getInt("success") == 1) {
						JSONArray ja = jsonObject.getJSONArray("data");
						if (ja != null && ja.length() > 0) {
							for (int i = 0; i < ja.length(); i++) {
								JSONObject joData = ja.getJSONObject(i);
								int camera_function = joData.getInt("camera_function");
								String entryPackageName = joData.getString("package");

								// packageName must not be null here, or equals throws.
								if (packageName.equals(entryPackageName)) {
									if (camera_function == 1)
										isActive = true;
									else
										isActive = false;

									// Only the first matching entry decides, and any later entries
									// for the same package are ignored.
									break;
								}
							}
						} else {
							Logger.e(getClass(), "SOMETHING WRONG! JsonArray is not available");
						}
					}

				} catch (JSONException e) {
					// The result stays false because isActive is set only just before the loop
					// breaks.
					Logger.e(getClass(), "SOMETHING WRONG! Data is not available");
					e.printStackTrace();
				}
			}

		}

		// Autoboxed to a Boolean, since getResult returns Object.
		return isActive;

	}

}
