/*
 * Watches the name field of RegisterNameFragment and, on every change, passes a whitespace-cleaned
 * copy of the text to the fragment's stepListener as its third value.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final RegisterNameFragment fragment;

    NameTextWatcher(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Spaces anywhere are removed, then the ends are trimmed, so " Li Ming " becomes "LiMing";
     * with no space only trim applies, which still strips tabs or newlines at the ends.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = new String();
        if (s.toString().contains(" ")) {
            str = s.toString().replace(" ", "").trim();
        } else {
            str = s.toString().trim();
        }
        fragment.stepListener.setThirdValue(str);
    }
}
