/*
 * Runnable posted by validateSmsCode when the entered code matches none of the stored codes;
 * toasts a code-error message.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class CodeMismatchToast implements Runnable {
    final RegisterAccountFragment fragment;

    CodeMismatchToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "验证码错误，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
