/*
 * Enables the title bar action only while the old, new and confirm password fields are all
 * non-empty, and rechecks all three on every edit.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ModifyPwdTextWatcher implements TextWatcher {
    final ModifyPwdFragment fragment;

    ModifyPwdTextWatcher(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads all three fields rather than the changed text, so the result is the same whichever
        // field fired.
        String oldPwd = fragment.oldPwdInput.getText().toString();
        String newPwd = fragment.newPwdInput.getText().toString();
        String confirmPwd = fragment.confirmPwdInput.getText().toString();

        // TextUtils.isEmpty treats null and "" alike, e.g. filled old and new fields with an empty
        // confirm field disable the action.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            fragment.setTitleMoreEnabled(false);
        } else {
            fragment.setTitleMoreEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
