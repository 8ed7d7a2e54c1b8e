/*
 * Sets the get-code button's colour by whether the phone field is empty: hint colour when empty,
 * theme colour otherwise. Only the background changes, not whether the button is enabled.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvorio.wb.student.R;

class PhoneTextWatcher implements TextWatcher {

    final ForgetPasswordValidateFragment fragment;
    private int beforeLength;

    PhoneTextWatcher(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the watched field itself, so the Editable argument goes unused.
        String phone = fragment.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            fragment.getCodeButton.setBackgroundColor(fragment.getResources().getColor(R.color.app_hint));
        } else {
            fragment.getCodeButton.setBackgroundColor(fragment
                    .getResources().getColor(R.color.app_theme_color));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
