/*
 * Finishes a successful login on the UI thread: it re-enables the login button, hides loading and
 * shows a short success toast.
 */
package com.cyvorio.wb.student.modules.login;

import android.widget.Toast;

class LoginSucceededRunnable implements Runnable {

    final LoginCallback callback;

    LoginSucceededRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loginButton.setEnabled(true);
        callback.fragment.hideLoading();
        Toast.makeText(callback.fragment.getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
    }
}
