/*
 * Polls the order once; a detached fragment is skipped so no load starts after the page has gone.
 */
package com.cyvorio.wb.student.modules.payment;

/**
 * Asks for the order's state again.
 */
class PaymentPollTask implements Runnable {
    private final PaymentFragment fragment;

    PaymentPollTask(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(2, 2);
        }
    }
}
