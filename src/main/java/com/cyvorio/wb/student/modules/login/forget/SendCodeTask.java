/*
 * Requests an SMS code for a phone number in the background. Back on the main thread, it marks the
 * fragment's code as sent, or shows the server error and stops the countdown.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.error.ErrorManager;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;

class SendCodeTask extends AsyncTask<String, Void, ApiResult> {
    final ForgetPasswordValidateFragment fragment;

    SendCodeTask(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    protected ApiResult doInBackground(String... params) {
        return requestCode(params);
    }

    protected ApiResult requestCode(String... params) {
        String url = ApiUrls.getSendPasswordCodeUrl(params[0],
                (fragment.sendCount++) % 2);
        ApiRequester requester = new ApiRequester();
        return requester.request(url, new ApiResult(), 0L);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        handleResult(result);
    }

    protected void handleResult(ApiResult result) {
        super.onPostExecute(result);
        if (result != null && result.isSuccess()) {
            fragment.codeSent = true;
            fragment.getCodeButton.setBackgroundColor(fragment.getResources().getColor(R.color.app_theme_color));
            Toast.makeText(fragment.getActivity(), "短信验证码已发送，请注意查收",
                    Toast.LENGTH_SHORT).show();
        } else if (result != null) {
            String code = result.getErrorCode();
            String str = ErrorManager.getInstance().getErrorMessage(code, "验证失败");
            Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_SHORT)
                    .show();
            // Re-enables the get-code button at once so the user can retry without waiting out the
            // countdown.
            fragment.resetCountDown();

            // For code 20505 the cursor moves to the end of the phone field.
            if ("20505".equalsIgnoreCase(code)) {
                fragment.phoneInput.requestFocus();
                fragment.phoneInput.setSelection(fragment.phoneInput.length());
            }
        }
    }
}
