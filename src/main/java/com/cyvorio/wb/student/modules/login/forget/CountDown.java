/*
 * Drives the get-code button during the resend wait: each tick disables it and shows the whole
 * seconds left, then the button is restored at the end.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.CountDownTimer;

class CountDown extends CountDownTimer {

    final ForgetPasswordValidateFragment fragment;

    CountDown(ForgetPasswordValidateFragment s,
              long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = s;
    }

    @Override
    public void onFinish() {
        fragment.resetGetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.getCodeButton.setEnabled(false);
        // Integer division floors the value, so 59400 ms left shows "59 s".
        fragment.getCodeButton.setText(millisUntilFinished / 1000 + " s");
    }
}
