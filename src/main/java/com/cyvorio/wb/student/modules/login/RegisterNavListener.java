/*
 * Opens registration from the login screen by creating a RegisterFragment and passing it to the
 * login fragment's switchFragment.
 */
package com.cyvorio.wb.student.modules.login;

import android.support.v4.app.Fragment;
import android.view.View;

class RegisterNavListener implements View.OnClickListener {

    final LoginFragment fragment;

    RegisterNavListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new instance, so no form state carries over from an earlier visit.
        RegisterFragment fragment = (RegisterFragment) Fragment
                .instantiate(this.fragment.getActivity(), RegisterFragment.class.getName());
        this.fragment.switchFragment(fragment);
    }
}
