/*
 * Marks a login as in progress on the UI thread by disabling the login button, which blocks repeat
 * submits, and showing loading.
 */
package com.cyvorio.wb.student.modules.login;

class LoginStartRunnable implements Runnable {

    final LoginCallback callback;

    LoginStartRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loginButton.setEnabled(false);
        callback.fragment.getLoadingView().showLoading();
    }
}
