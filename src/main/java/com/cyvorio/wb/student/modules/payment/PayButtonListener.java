/*
 * Starts paying over the channel picked by the tapped view. The Alipay row always gives "alipay".
 * Any other view gives "wx" only while the fragment's WeChat check is on, and otherwise does
 * nothing.
 */
package com.cyvorio.wb.student.modules.payment;

import android.os.Bundle;
import android.view.View;

import com.cyvorio.wb.student.R;

/**
 * Starts paying for the product over the tapped channel (Alipay, or WeChat when checked).
 */
class PayButtonListener implements View.OnClickListener {
    private final PaymentStyleSelectFragment fragment;

    PayButtonListener(PaymentStyleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String channel;
        if (v.getId() == R.id.alipay_style_layout) {
            channel = "alipay";
        } else if (fragment.useWechat) {
            channel = "wx";
        } else {
            return;
        }
        // Copies the page's arguments, adding payment_channel, so the product details reach
        // PaymentFragment.
        Bundle args = new Bundle(fragment.getArguments());
        args.putString("payment_channel", channel);
        fragment.showFragment(PaymentFragment.newFragment(fragment.getActivity(), PaymentFragment.class, args));
    }
}
