/*
 * Serves as the base for background tasks. Each subclass supplies getResult, which runs off the UI
 * thread only when MConfig.getConnectionStatus accepts the contexts passed to execute; otherwise
 * the result is null. An optional pre delegate can supply a progress bar that is shown before the
 * work and hidden after it. The post delegate gets the result on the UI thread, and both delegates
 * must be set before execute.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.bramerel.effect.collection.utils.MConfig;

public abstract class MAsyncTask extends AsyncTask<Context, Void, Object> {
	protected ProgressBar mProgressBar;
	protected boolean isShowProgressBar = true;
	protected OnPostExecuteDelegate mOnPostExecuteDelegate;
	protected OnPreExecuteDelegate mOnPreExecuteDelegate;

	protected abstract Object getResult();

	public interface OnPostExecuteDelegate {
		void actionPost(MAsyncTask asyncTask, Object object) throws Exception;
	}

	public interface OnPreExecuteDelegate {
		ProgressBar actionPre(MAsyncTask asyncTask) throws Exception;
	}

	@Override
	protected Object doInBackground(Context... ctx) {
		if (MConfig.getConnectionStatus(ctx))
			return getResult();
		else
			return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (mProgressBar != null) {
				// The flag controls both showing and hiding.
				if (isShowProgressBar)
					mProgressBar.setVisibility(View.GONE);
			}

			// If no post delegate was set, the NullPointerException is caught below and the result
			// is dropped.
			mOnPostExecuteDelegate.actionPost(this, result);

		} catch (Exception e) {
			// Exceptions from either delegate are printed and not rethrown, so the task never
			// fails visibly.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {

			if (mOnPreExecuteDelegate != null) {
				// The pre delegate supplies the progress bar that is shown now and hidden after
				// execution, unless setShowProgressBar(false) was called.
				mProgressBar = mOnPreExecuteDelegate.actionPre(this);
			}

			// Without a pre delegate, mProgressBar stays null unless a subclass assigns it.
			if (mProgressBar != null && isShowProgressBar) {
				mProgressBar.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This must be called before execute to affect whether the bar is shown.
	 */
	public void setShowProgressBar(boolean isShowing) {
		isShowProgressBar = isShowing;
	}

	public void setOnPostExecuteDelegate(OnPostExecuteDelegate mDelegate) {
		mOnPostExecuteDelegate = mDelegate;
	}

	public void setOnPreExecuteDelegate(OnPreExecuteDelegate mDelegate) {
		mOnPreExecuteDelegate = mDelegate;
	}
}
