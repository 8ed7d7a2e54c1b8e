/*
 * Watches the class code input. Once the input holds exactly six characters and a user is logged
 * in, it saves the code on the fragment and requests a lookup with the user's token. Any other
 * text hides the result layout.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class JoinClassTextWatcher implements TextWatcher {
    final JoinClassFragment fragment;

    JoinClassTextWatcher(JoinClassFragment f) {
        fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the input field directly rather than the Editable argument.
        String code = fragment.codeInput.getText();
        // A null user hides the result even at six characters, e.g. "123456" with nobody logged
        // in.
        if (code.length() == 6 && fragment.loginService.getUser() != null) {
            fragment.pendingCode = code.toString();
            fragment.loadData(1, 2, fragment.pendingCode, fragment.loginService.getUser().token);
        } else {
            fragment.resultLayout.setVisibility(View.GONE);
        }
    }
}
