/*
 * Inserts dashes into the phone field as digits are typed and removes a trailing dash on deletion.
 * beforeTextChanged records the old length so afterTextChanged can tell growth from shrinkage.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberFormatWatcher implements TextWatcher {
    final RegisterAccountFragment fragment;
    private int currentLength;
    /**
     * Length of the text before the current edit, recorded in beforeTextChanged.
     */
    private int lastLength;

    PhoneNumberFormatWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {

        String editStr = fragment.phoneEdit.getText().toString();
        currentLength = editStr.length();
        if (currentLength > lastLength) {
            // Typing 12345678901 yields 123-4567-8901: at length 4 "1234" becomes "123-4", at
            // length 9 "123-45678" becomes "123-4567-8". setText re-enters this watcher, but the
            // new length of 5 or 10 matches neither case, so it stops there.
            if (editStr.length() == 4 || editStr.length() == 9) {
                StringBuffer sb = new StringBuffer(editStr);
                sb.insert(editStr.length() - 1, '-');
                fragment.phoneEdit.setText(sb.toString());
                fragment.phoneEdit.setSelection(fragment.phoneEdit.getText().length());
            }
        } else {
            // Deleting back to a dash, e.g. "123-4" to "123-", also drops the dash, leaving "123";
            // the nested setText call then finds no trailing dash.
            if (editStr.endsWith("-")) {
                StringBuffer sb = new StringBuffer(editStr);
                sb.deleteCharAt(currentLength - 1);
                fragment.phoneEdit.setText(sb.toString());
                fragment.phoneEdit.setSelection(fragment.phoneEdit.getText().length());
            }
        }


    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastLength = s.length();

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
