/*
 * Runnable that checkPhone posts for a blank number; it shows a message and moves focus to the
 * phone field.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

class ShowEmptyPhoneToast implements Runnable {

    final ForgetPasswordValidateFragment fragment;

    ShowEmptyPhoneToast(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入手机号码！",
                Toast.LENGTH_SHORT).show();
        fragment.phoneInput.requestFocus();
    }
}
