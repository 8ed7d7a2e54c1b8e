package com.cyvorio.wb.student.modules.payment;

/**
 * Closes the payment page when its result page is closed for good.
 */
class PaymentResultListener {
    private final PaymentFragment fragment;

    PaymentResultListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    void onResultClosed() {
        fragment.finish();
    }
}
