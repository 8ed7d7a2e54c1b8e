/*
 * Handler given to the SmsObserver; a message with what 1200 has its obj, a String, written into
 * the code field, and other messages are ignored.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.Handler;
import android.os.Message;

class SmsCodeHandler extends Handler {
    final RegisterAccountFragment fragment;

    SmsCodeHandler(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1200) {
            fragment.codeEdit.setText((String) message.obj);
        }
    }
}
