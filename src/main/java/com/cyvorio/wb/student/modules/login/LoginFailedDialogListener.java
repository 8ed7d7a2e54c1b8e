/*
 * Closes the login-failure dialog on any button index; LoginFailedRunnable creates one for each
 * failure dialog.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class LoginFailedDialogListener implements DialogIndexListener {

    final LoginFailedRunnable parent;

    LoginFailedDialogListener(LoginFailedRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }

}
