/*
 * Watches the login input fields and asks the fragment to recompute the login button state on
 * every text change.
 */
package com.cyvorio.wb.student.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {

    private int previousLength;

    final LoginFragment fragment;

    LoginInputWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs during each edit, so the button follows the text as it now stands, including a
        // deletion down to empty.
        fragment.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
