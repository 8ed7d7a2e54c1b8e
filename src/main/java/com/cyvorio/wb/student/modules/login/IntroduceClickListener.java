/*
 * Routes taps on the introduce screen's login and register buttons to the fragment's listener, and
 * does nothing for any other view id.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class IntroduceClickListener implements View.OnClickListener {

    final IntroduceFragment fragment;

    IntroduceClickListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.introduce_login_btn:
                if (fragment.listener != null) {
                    fragment.listener.onLoginClick();
                }
                break;

            case R.id.introduce_register_btn:
                // With no listener the tap is dropped, and the register event is logged only after
                // the listener has been called.
                if (fragment.listener != null) {
                    fragment.listener.onRegisterClick();
                    EventLogger.logEvent("b_regist_introduce", null);
                }
                break;
        }

    }
}
