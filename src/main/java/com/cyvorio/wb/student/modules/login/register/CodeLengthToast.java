/*
 * Runnable that validateCode posts to the UI thread to toast that the verification code must be
 * four digits.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class CodeLengthToast implements Runnable {
    final RegisterAccountFragment fragment;

    CodeLengthToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "验证码为4位数字，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
