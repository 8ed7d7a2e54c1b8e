/*
 * Runnable posted by validateSmsCode when the code field is empty; toasts a prompt to enter the
 * verification code.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class EmptyCodeHintToast implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyCodeHintToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
    }
}
