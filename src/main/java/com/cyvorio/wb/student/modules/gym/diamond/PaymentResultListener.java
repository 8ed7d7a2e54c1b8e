package com.cyvorio.wb.student.modules.gym.diamond;

import com.cyvorio.wb.student.modules.payment.PaymentStyleListener;

/**
 * After a paid purchase the shop shows the diamonds again from the server.
 */
class PaymentResultListener implements PaymentStyleListener {
    private final GymDiamondFragment fragment;

    PaymentResultListener(GymDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStyleChosen(String status) {
        if (fragment.isAdded()) {
            fragment.loadDefaultData(2);
        }
    }

    @Override
    public void onStyleCancelled(String status) {
    }
}
