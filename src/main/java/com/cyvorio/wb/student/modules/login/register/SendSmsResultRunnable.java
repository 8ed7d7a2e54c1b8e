/*
 * Applies the outcome of a code request on the UI thread after SendSmsTask finished the network
 * call. A null or unsuccessful result shows an error toast and calls cancelCountdown so the
 * get-code button can be used again; a successful one stores the result and sets smsSent.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

import com.solsabex.framework.error.ErrorManager;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TimeTokenResult;

class SendSmsResultRunnable implements Runnable {
    final SendSmsTask sendTask;
    final TimeTokenResult result;

    public void run() {
        if (result == null || !result.isSuccess()) {
            // For error code "20501" the message comes from ErrorManager and the phone field gets
            // focus with the cursor at the end; any other failure, including a null result, shows
            // a generic retry toast.
            if (result != null && "20501".equalsIgnoreCase(result.getErrorCode())) {
                sendTask.fragment.phoneEdit.requestFocus();
                sendTask.fragment.phoneEdit.setSelection(sendTask.fragment.phoneEdit.length());
                Toast.makeText(sendTask.fragment.getActivity(), ErrorManager.getInstance().getErrorMessage("20501", null), Toast.LENGTH_SHORT).show();
                sendTask.fragment.cancelCountdown();
            } else {
                Toast.makeText(sendTask.fragment.getActivity(), "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
                sendTask.fragment.cancelCountdown();
            }
        } else {
            // registerResult supplies the codes validateSmsCode checks, and smsSent lets
            // PhoneEmptyWatcher enable the next button.
            sendTask.fragment.registerResult = result;
            sendTask.fragment.smsSent = true;
            sendTask.fragment.getCodeButton.setBackgroundColor(sendTask.fragment.getResources().getColor(R.color.theme_color_orange));
            Toast.makeText(sendTask.fragment.getActivity(), "短信验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
        }
    }

    SendSmsResultRunnable(SendSmsTask sendTask, TimeTokenResult result) {
        this.sendTask = sendTask;
        this.result = result;
    }
}
