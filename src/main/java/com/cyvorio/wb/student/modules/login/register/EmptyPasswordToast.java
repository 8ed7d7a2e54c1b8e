/*
 * Runnable posted by validatePassword when the password field is empty; toasts a prompt asking for
 * a password.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class EmptyPasswordToast implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyPasswordToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
    }
}
