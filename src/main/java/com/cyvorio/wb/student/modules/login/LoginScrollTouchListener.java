/*
 * Hides the soft keyboard whenever the attached view is touched.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;

class LoginScrollTouchListener implements View.OnTouchListener {

    final LoginFragment fragment;

    LoginScrollTouchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UIUtils.hideSoftInput(fragment.getActivity());
        // Returning true consumes the event, so the touched view's own touch handling does not
        // run.
        return true;
    }
}
