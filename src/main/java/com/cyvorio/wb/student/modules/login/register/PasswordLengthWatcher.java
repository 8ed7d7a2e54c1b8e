/*
 * Forwards every edit of the password field to the stepListener as its second value, with a flag
 * that is true once the text is at least six characters long.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordLengthWatcher implements TextWatcher {
    final RegisterAccountFragment fragment;

    PasswordLengthWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // The listener may not be set yet, so edits are ignored until setStepListener has run.
        if (fragment.stepListener != null) {
            // Only length counts here, so "ab_12!" already gives true; the character rule is
            // applied later in validatePassword, which rejects the "!".
            if (s.length() >= 6) {
                fragment.stepListener.setSecondValue(true, s + "");
            } else {
                fragment.stepListener.setSecondValue(false, s + "");
            }
        }
    }
}
