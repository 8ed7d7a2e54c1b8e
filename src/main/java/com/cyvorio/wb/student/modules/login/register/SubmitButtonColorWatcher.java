/*
 * Recolors the get-code button from the phone field after every edit: login_input_text_color while
 * it is empty, theme_color_orange otherwise. It changes only the color, not whether the button is
 * enabled, and it also runs while the countdown keeps the button disabled. It reads phoneEdit
 * directly rather than the editable argument.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvorio.wb.student.R;

class SubmitButtonColorWatcher implements TextWatcher {
    final RegisterAccountFragment fragment;

    SubmitButtonColorWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(fragment.phoneEdit.getText().toString())) {

            fragment.getCodeButton.setBackgroundColor(fragment.getResources().getColor(R.color.login_input_text_color));
        } else {

            fragment.getCodeButton.setBackgroundColor(fragment.getResources().getColor(R.color.theme_color_orange));
        }
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}
