/*
 * Runnable posted by validatePhone for an empty phone number; toasts a prompt and moves focus to
 * the phone field so the user can type there.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class EmptyPhoneToast implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyPhoneToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
        fragment.phoneEdit.requestFocus();
    }
}
