/*
 * Switches the password field between plain and masked text when the show-password checkbox
 * changes.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterAccountFragment fragment;

    PasswordVisibilityListener(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            // Checked shows the password as plain text; unchecked adds the password variation to
            // mask it again.
            fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            fragment.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type switch the cursor is put back at the end, but only when there is
        // text to place it after.
        if (!TextUtils.isEmpty(fragment.passwordEdit.getText().toString())) {
            fragment.passwordEdit.setSelection(fragment.passwordEdit.length());
        }
    }
}
