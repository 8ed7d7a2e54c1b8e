package com.cyvorio.wb.student.modules.login;

import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.base.utils.DisplayUtils;

class LoginTouchListener implements View.OnTouchListener {

    final LoginFragment fragment;

    LoginTouchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the touch, so the view itself never handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DisplayUtils.hideSoftInput(fragment.getActivity());
        return true;
    }
}
