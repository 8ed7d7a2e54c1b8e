package com.cyvorio.wb.student;

import android.os.AsyncTask;

import com.solsabex.framework.http.ApiRequester;
import com.solsabex.framework.http.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

class InitDataTask extends AsyncTask{
	final MainActivity activity;
	
	InitDataTask(MainActivity owner){
		activity = owner;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return new ApiRequester().request(ApiUrls.getStudentLogTriggerUrl(), new ApiResult(), -1L);
	}
}
