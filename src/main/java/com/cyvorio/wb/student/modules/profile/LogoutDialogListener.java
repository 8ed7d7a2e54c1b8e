/*
 * Handles the logout confirmation dialog. Index 0 starts loginService.logout with a LogoutCallback
 * that drives the loading view.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class LogoutDialogListener implements DialogIndexListener {
    final SettingFragment fragment;

    LogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            this.fragment.dialog.dismiss();
            // The dialog is dismissed before logging out, so only the loading view is visible
            // while the data is cleared.
            this.fragment.loginService.logout(new LogoutCallback(this));
        }
        this.fragment.dialog.dismiss();
    }
}
