/*
 * Runnable that checkCode posts when the code is not four characters long; it only shows a
 * message.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

class ShowInvalidCodeLengthToast implements Runnable {

    final ForgetPasswordValidateFragment fragment;

    ShowInvalidCodeLengthToast(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(),
                "验证码为4位数字，请检查后重试" , Toast.LENGTH_SHORT).show();
    }
}
