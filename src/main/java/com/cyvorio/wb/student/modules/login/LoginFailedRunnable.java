/*
 * Restores the login screen on the UI thread after a failed attempt: it re-enables the login
 * button, hides loading and shows the failure message in a single-button dialog.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogHelper;

class LoginFailedRunnable implements Runnable {

    final LoginCallback callback;

    final String message;

    LoginFailedRunnable(LoginCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Undoes the disabling done by LoginStartRunnable so the user can try again.
        callback.fragment.loginButton.setEnabled(true);
        callback.fragment.hideLoading();
        Dialog dialog = DialogHelper.createMessageDialog(callback.fragment.getActivity(), null,
                "确认", "", message, new LoginFailedDialogListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
