/*
 * Background task that requests the send-count URL through ApiRequester, with a new ApiResult and
 * -1L as arguments, and returns the request result.
 */
package com.cyvorio.wb.student;

import android.os.AsyncTask;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

class InitDataTask extends AsyncTask{
	final MainActivity activity;
	
	InitDataTask(MainActivity owner){
		activity = owner;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return new ApiRequester().request(ApiUrls.getSendCountUrl(), new ApiResult(), -1L);
	}
}
