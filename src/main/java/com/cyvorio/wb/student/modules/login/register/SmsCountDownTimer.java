/*
 * Drives the get-code button during the 60 s wait: each one-second tick shows the remaining whole
 * seconds, and onFinish restores the button through resetGetCodeButton.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
    final RegisterAccountFragment fragment;

    SmsCountDownTimer(RegisterAccountFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    public void onFinish() {
        fragment.resetGetCodeButton();
    }

    public void onTick(long millisUntilFinished) {
        fragment.getCodeButton.setEnabled(false);
        // Integer division drops the fraction, so 42500 ms left shows "42 s".
        fragment.getCodeButton.setText((millisUntilFinished / 1000L) + " s");
    }
}
