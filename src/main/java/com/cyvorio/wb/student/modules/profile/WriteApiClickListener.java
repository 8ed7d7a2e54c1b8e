/*
 * Saves the text typed into the write-API fragment as the "api_write_content" preference and
 * closes the fragment. An empty input is saved as an empty string.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;

class WriteApiClickListener implements View.OnClickListener {
    final WriteAPIFragment fragment;

    WriteApiClickListener(WriteAPIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String text = this.fragment.apiInputView.getText().toString();
        AppPreferences.putString("api_write_content", text);
        // The fragment closes only after the preference is written, so the screen it returns to
        // can read the new value.
        this.fragment.finish();
    }
}
