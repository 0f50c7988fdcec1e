/*
 * Started service that runs a background task to fetch an AdMob ID, saves a non-null result
 * through MConfig, then stops itself. Each start command launches a new task only when none exists
 * or the last one has finished, so repeated starts during a fetch do not start a second one. The
 * task reports back through actionPost.
 */
package allavel.photo.frame.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.bramerel.effect.collection.tasks.GetAdmobIDAdsTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

public class UpdateAdmobIDService extends Service implements MAsyncTask.OnPostExecuteDelegate {

	private GetAdmobIDAdsTask mGetAdmobIDAdsTask = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.initGetUpdateAdmobIDAdsTask();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initGetUpdateAdmobIDAdsTask() {
		if (this.mGetAdmobIDAdsTask == null || this.mGetAdmobIDAdsTask.getStatus() == AsyncTask.Status.FINISHED) {
			this.mGetAdmobIDAdsTask = new GetAdmobIDAdsTask(this);
			this.mGetAdmobIDAdsTask.setOnPostExecuteDelegate(this);
			this.mGetAdmobIDAdsTask.execute(this);
		}
	}

	@Override
	public void actionPost(MAsyncTask mTask, Object result) throws Exception {
		if (mTask instanceof GetAdmobIDAdsTask) {
			if (result == null) {
				Logger.e(getClass(), "Get Data fail NULL");
			} else {
				String admobID = (String) result;
				MConfig.setAdMobID(this, admobID);
			}
		}
		// Runs after every callback, so the service stops whether the fetch succeeded or returned
		// null.
		stopSelf();
	}
}
