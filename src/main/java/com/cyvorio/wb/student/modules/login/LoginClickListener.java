/*
 * Dispatches taps on the login fragment: the login button starts doLogin and logs an event, and
 * the forget button hands off through the progress listener.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                fragment.doLogin();
                EventLogger.logEvent("b_login", null);
                break;

            case R.id.forget_btn:
                if (fragment.listener != null) {
                    fragment.listener.onProgressDone();
                }
                // The forget event is logged even when no listener is attached.
                EventLogger.logEvent("b_forgetpwd", null);
                break;
        }

    }
}
