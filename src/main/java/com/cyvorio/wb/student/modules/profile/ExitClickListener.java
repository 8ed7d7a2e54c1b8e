/*
 * On click, opens the settings fragment's API selector. The fragment's showApiSelector does the
 * work.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    ExitClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showApiSelector();
    }
}
