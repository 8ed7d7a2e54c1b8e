/*
 * Hides the forget-password fragment's loading view and shows a short login-success toast; unlike
 * LoginSucceededRunnable it leaves the login button alone.
 */
package com.cyvorio.wb.student.modules.login;

import android.widget.Toast;

class LoginSuccessToastRunnable implements Runnable {

    final ForgetPasswordCallback wrapper;

    LoginSuccessToastRunnable(ForgetPasswordCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.fragment.hideLoading();
        Toast.makeText(wrapper.fragment.getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
    }
}
