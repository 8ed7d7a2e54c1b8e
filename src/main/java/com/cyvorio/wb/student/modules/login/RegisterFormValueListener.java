/*
 * Copies each registration field into its slot of RegisterFragment.formValues as the form reports
 * it, one setter per slot from 0 to 4.
 */
package com.cyvorio.wb.student.modules.login;

import android.text.TextUtils;

/**
 * Slot order in formValues: 0 mobile, 1 password, 2 name, 3 sex, 4 verification code.
 */
class RegisterFormValueListener implements RegisterValueListener {

    final RegisterFragment fragment;

    RegisterFormValueListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setThirdValue(String classGroup) {
        // Each setter overwrites its slot, so a later call replaces the earlier value.
        fragment.formValues[2] = classGroup;
    }

    @Override
    public void setFirstValue(boolean b, String username) {
        fragment.formValues[0] = username;
    }

    @Override
    public void setFourthValue(String subject) {
        // A null or empty subject falls back to "2", so this setter never leaves slot 3 blank;
        // e.g. "" stores "2".
        String finalSubject = TextUtils.isEmpty(subject) ? "2" : subject;
        fragment.formValues[3] =finalSubject ;
    }

    @Override
    public void setSecondValue(boolean b, String password) {
        fragment.formValues[1] = password;
    }

    @Override
    public void setFifthValue(String phone) {
        fragment.formValues[4] = phone;
    }
}
