/*
 * Builds a report from two strings through the answer sheet fragment and posts it to the whoami
 * url in the background; the result goes to the base onPostExecute with no further handling.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

class ErrorReportTask extends AsyncTask {

    final AnswerSheetFragment fragment;

    public ErrorReportTask(AnswerSheetFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Returns null when the report is empty or any step throws; the exception is only printed, so
     * the caller sees just null.
     */
    protected ApiResult postErrorReport(Object... args) {
        ApiResult result = null;
        try {
            String report = fragment.buildErrorReport((String) args[0], (String) args[1]);
            if (!TextUtils.isEmpty(report)) {
                result = new ApiRequester().post(ApiUrls.getWhoamiUrl(), report, new ApiResult());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    protected void handleResponse(ApiResult result) {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return postErrorReport(args);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((ApiResult) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
