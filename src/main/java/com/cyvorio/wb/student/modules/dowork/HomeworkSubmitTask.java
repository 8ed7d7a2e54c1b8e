/*
 * Background task that builds the submit log on the UI thread in onPreExecute. It then posts the
 * log from a worker thread in doInBackground to the URL from ApiUrls.getWhoamiUrl. No request is
 * sent when the log is empty.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

class HomeworkSubmitTask extends AsyncTask<Void, Void, Void> {
    final DoHomeworkFragment fragment;
    String submitLog;

    HomeworkSubmitTask(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
        this.submitLog = "";
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.submitLog = this.fragment.buildSubmitLog();
    }

    protected Void doInBackground(final Void... none) {
        String postUrl = ApiUrls.getWhoamiUrl();
        if (!TextUtils.isEmpty(this.submitLog)) {
            new ApiRequester().post(postUrl, this.submitLog, new ApiResult());
        }
        return null;
    }
}
