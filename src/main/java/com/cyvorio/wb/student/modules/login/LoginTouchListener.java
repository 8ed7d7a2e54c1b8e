/*
 * Hides the soft keyboard on any touch of the attached view.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;

class LoginTouchListener implements View.OnTouchListener {

    final LoginFragment fragment;

    LoginTouchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UIUtils.hideSoftInput(fragment.getActivity());
        // Returning true consumes every touch event, so the view gets no further touch handling.
        return true;
    }
}
