package com.cyvorio.wb.student.modules.gym;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches no input of the gym home; the home has no text field.
 */
class MainGymTextWatcher implements TextWatcher {
    private final MainGymFragment fragment;

    MainGymTextWatcher(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
