/*
 * Implements the scroll-change callback for the login fragment; its body takes no action on the
 * offsets it receives.
 */
package com.cyvorio.wb.student.modules.login;

import com.cyvorio.wb.student.widgets.OnScrollChangedListener;

class LoginScrollListener implements OnScrollChangedListener {

    final LoginFragment fragment;

    LoginScrollListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }
}
