/*
 * Writes the codes that SmsObserver extracts into the code field when the message is 1200; other
 * messages are ignored.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.Handler;
import android.os.Message;

class ValidateHandler extends Handler {

    final ForgetPasswordValidateFragment fragment;

    ValidateHandler(ForgetPasswordValidateFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1200:
                String code = (String) msg.obj;
                // Setting the text triggers CodeTextWatcher just as typing would.
                fragment.codeInput.setText(code);
                break;
        }
    }
}
