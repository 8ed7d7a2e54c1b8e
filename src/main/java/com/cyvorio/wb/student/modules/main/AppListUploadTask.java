/*
 * Uploads the app-list parameter string from the fragment on a background thread, and records the
 * upload time in preferences when the server reports success. doInBackground and onPostExecute
 * only delegate to uploadAppList and onUploadFinished.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;

class AppListUploadTask extends
		AsyncTask<Object, Object, ApiResult> {

	final MainFragment fragment;

	public AppListUploadTask(MainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Returns null without sending anything when the parameters are empty or any exception is
	 * thrown.
	 */
	protected ApiResult uploadAppList(Object... args) {
		try {
			String url = ApiUrls.getUploadAppListUrl();
			String param = fragment.getAppListParams();

			if (!TextUtils.isEmpty(param)) {
				return new ApiRequester().post(url, param, new ApiResult());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	protected void onUploadFinished(ApiResult result) {

		super.onPostExecute(result);

		// The time is saved in whole seconds under "prefs_upload_applist"; for example, 5500 ms
		// since the epoch is saved as 5.
		if (result != null && result.isSuccess()) {
			AppPreferences.getInstance().saveLong(
					"prefs_upload_applist",
					System.currentTimeMillis() / 1000);
		}
	}

	@Override
	protected ApiResult doInBackground(Object... args) {
		return uploadAppList(args);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		onUploadFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
