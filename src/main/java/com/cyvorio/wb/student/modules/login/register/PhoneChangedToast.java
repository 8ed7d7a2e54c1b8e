/*
 * Runnable posted by validateSmsCode when the phone field no longer equals the number a code was
 * requested for; toasts to request a new code.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class PhoneChangedToast implements Runnable {
    final RegisterAccountFragment fragment;

    PhoneChangedToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "手机号码变更，请重新获取验证码", Toast.LENGTH_SHORT).show();
    }
}
