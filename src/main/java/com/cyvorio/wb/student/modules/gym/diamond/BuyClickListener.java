/*
 * Click handler for the buy button of one diamond product. It keeps the product given at
 * construction and passes it to the fragment's openPayment on each tap.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

import android.view.View;

import com.cyvorio.wb.student.base.bean.DiamondProduct;

/**
 * The purchase is confirmed: on to choosing how to pay.
 */
class BuyClickListener implements View.OnClickListener {
    private final GymDiamondFragment fragment;
    private final DiamondProduct product;

    BuyClickListener(GymDiamondFragment fragment, DiamondProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        fragment.openPayment(product);
    }
}
