/*
 * Runnable posted by validatePhone when PhoneNumberValidator rejects the dash-stripped number;
 * toasts an error, focuses the phone field and puts the cursor after its last character.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class InvalidPhoneToast implements Runnable {
    final RegisterAccountFragment fragment;

    InvalidPhoneToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
        fragment.phoneEdit.requestFocus();
        fragment.phoneEdit.setSelection(fragment.phoneEdit.length());
    }
}
