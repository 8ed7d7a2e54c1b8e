/*
 * Shows the forget-password fragment's loading view when posted, as the counterpart to the
 * runnables that hide it.
 */
package com.cyvorio.wb.student.modules.login;

class LoginProgressRunnable implements Runnable {

    final ForgetPasswordCallback wrapper;

    LoginProgressRunnable(ForgetPasswordCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.fragment.getLoadingView().showLoading();
    }
}
