/*
 * Checks a phone number and SMS code with the server in the background. On success it gives the
 * returned token and the phone to the parent ForgetPasswordFragment and advances to the next step.
 * Otherwise it shows the mapped error and focuses the field to correct.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.error.ErrorManager;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.TimeTokenResult;
import com.cyvorio.wb.student.modules.login.ForgetPasswordFragment;

class VerifyCodeTask extends AsyncTask<String, Void, TimeTokenResult> {

    final ForgetPasswordValidateFragment fragment;
    final ForgetStepListener callback;
    /**
     * Set in the background and read in onPostExecute; AsyncTask makes the write visible there.
     */
    String phone = "";

    VerifyCodeTask(ForgetPasswordValidateFragment s, ForgetStepListener l) {
        fragment = s;
        callback = l;
    }

    @Override
    protected TimeTokenResult doInBackground(String... params) {
        return requestVerify(params);
    }

    /**
     * Expects params in the order phone then code, as submit passes them, with dashes already
     * removed from the phone.
     */
    protected TimeTokenResult requestVerify(String... params) {
        this.phone = params[0];
        String url = ApiUrls.getVerifyPasswordCodeUrl(phone, params[1]);
        ApiRequester requester = new ApiRequester();
        TimeTokenResult result = requester.request(url, new TimeTokenResult(), 0L);
        return result;
    }

    @Override
    protected void onPostExecute(TimeTokenResult result) {
        handleResult(result);
    }

    protected void handleResult(TimeTokenResult result) {
        super.onPostExecute(result);
        if (result != null && result.isSuccess()) {
            ForgetPasswordFragment parent = (ForgetPasswordFragment) fragment.getParentFragment();
            // The account is stored before onNextStep so the next step can rely on it.
            parent.setAccount(result.token, phone);
            if (callback != null){
                callback.onNextStep();
            }
        } else if (result != null) {
            String code = result.getErrorCode();
            String str = ErrorManager.getInstance().getErrorMessage(code, "验证失败");
            Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_SHORT).show();

            // Code 20505 returns focus to the phone field, and 20506 or 20507 to the code field;
            // other codes only show the message.
            if ("20505".equalsIgnoreCase(code)) {
                fragment.phoneInput.requestFocus();
                fragment.phoneInput.setSelection(fragment.phoneInput.length());
            } else if ("20506".equalsIgnoreCase(code)
                    || "20507".equalsIgnoreCase(code)) {
                fragment.codeInput.requestFocus();
            }
        }
    }
}
