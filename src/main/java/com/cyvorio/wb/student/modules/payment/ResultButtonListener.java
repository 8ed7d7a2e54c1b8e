package com.cyvorio.wb.student.modules.payment;

import android.view.KeyEvent;
import android.view.View;

/**
 * After a paid purchase the button closes the result and the payment page; otherwise it goes back
 * to buy again. Either way the result is reported as back does.
 */
class ResultButtonListener implements View.OnClickListener {
    private final PaymentResultFragment fragment;

    ResultButtonListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("99999".equals(fragment.status)) {
            fragment.closeAll();
        }
        fragment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
