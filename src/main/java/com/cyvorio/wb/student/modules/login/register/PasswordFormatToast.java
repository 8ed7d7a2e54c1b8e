/*
 * Runnable posted by validatePassword when the text is not six or more word characters; toasts the
 * expected password format.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class PasswordFormatToast implements Runnable {
    final RegisterAccountFragment fragment;

    PasswordFormatToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
