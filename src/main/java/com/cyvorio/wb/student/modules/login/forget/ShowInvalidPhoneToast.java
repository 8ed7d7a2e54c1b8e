/*
 * Runnable that checkPhone posts when the number fails validation. It shows a message, focuses the
 * phone field and places the cursor at its end for correction.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

class ShowInvalidPhoneToast implements Runnable {

    final ForgetPasswordValidateFragment fragment;

    ShowInvalidPhoneToast(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "请填写正确的手机号码！",
                Toast.LENGTH_SHORT).show();
        fragment.phoneInput.requestFocus();
        fragment.phoneInput.setSelection(fragment.phoneInput.length());
    }
}
