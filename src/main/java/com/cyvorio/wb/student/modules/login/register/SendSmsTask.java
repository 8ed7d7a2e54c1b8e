/*
 * Background task that requests an SMS code for one phone number. doInBackground hands its
 * parameters to requestSmsCode, which makes a blocking GET and posts the result to the UI thread
 * through SendSmsResultRunnable; the task's own return value is always null.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.AsyncTask;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.TimeTokenResult;
import com.cyvorio.wb.student.base.api.ApiUrls;

class SendSmsTask extends AsyncTask {
    final RegisterAccountFragment fragment;

    protected Void requestSmsCode(String... phone) {
        // Only phone[0] is used. The post-increment on the fragment's shared counter makes
        // successive requests pass 0, 1, 0, 1.
        String url = ApiUrls.getSendMobileCodeUrl(phone[0], fragment.smsSequence++ % 2);
        TimeTokenResult ret = (TimeTokenResult) (new ApiRequester()).get(url, new TimeTokenResult(), -1L);
        TaskRunner.runOnUiThread(new SendSmsResultRunnable(this, ret));
        return null;
    }

    protected Object doInBackground(Object params[]) {
        // RegisterClickListener executes with a String[], so the cast of the varargs array
        // succeeds.
        return requestSmsCode((String[]) params);
    }

    SendSmsTask(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }
}
