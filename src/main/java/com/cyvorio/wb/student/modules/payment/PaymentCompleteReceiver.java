package com.cyvorio.wb.student.modules.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A purchase from this page has ended: its listener learns whether it was paid ("99999"), and the
 * payment choice closes.
 */
class PaymentCompleteReceiver extends BroadcastReceiver {
    private final PaymentStyleSelectFragment fragment;

    PaymentCompleteReceiver(PaymentStyleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = intent.getStringExtra("status");
        if ("99999".equals(status)) {
            fragment.notifyStyleChosen(status);
        } else {
            fragment.notifyStyleCancelled(status);
        }
        fragment.finish();
    }
}
