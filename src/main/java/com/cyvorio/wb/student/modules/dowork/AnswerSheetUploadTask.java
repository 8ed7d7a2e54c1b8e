package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

/**
 * Posts a report built from two strings in the background. The result is not used.
 */
class AnswerSheetUploadTask extends AsyncTask {

    final AnswerSheetFragment fragment;

    public AnswerSheetUploadTask(AnswerSheetFragment answersheetfragment) {
        super();
        fragment = answersheetfragment;
    }

    protected ApiResult requestAnswerSheet(Object... aobj) {
        ApiResult apiresult = null;
        try {
            String s1 = fragment.buildErrorReport((String) aobj[0], (String) aobj[1]);
            // An empty report skips the request, and the task yields null.
            if (!TextUtils.isEmpty(s1)) {
                apiresult = new ApiRequester().post(ApiUrls.getWhoamiUrl(), s1, new ApiResult());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return apiresult;
    }

    protected void handleResponse(ApiResult apiresult) {
        super.onPostExecute(apiresult);
    }

    /**
     * This runs on a worker thread, so buildErrorReport must not touch views.
     */
    @Override
    protected Object doInBackground(Object... aobj) {
        return requestAnswerSheet(aobj);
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
