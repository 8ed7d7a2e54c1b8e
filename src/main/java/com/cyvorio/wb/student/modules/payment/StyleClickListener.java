/*
 * Handles taps on the payment choice. The protocol text opens the URL in "product_protocolUrl"
 * with ACTION_VIEW. Any other view flips useWechat and its check icon, and PayButtonListener reads
 * that flag.
 */
package com.cyvorio.wb.student.modules.payment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.R;

/**
 * The protocol link opens the purchase protocol; the WeChat check toggles paying by WeChat.
 */
class StyleClickListener implements View.OnClickListener {
    private final PaymentStyleSelectFragment fragment;

    StyleClickListener(PaymentStyleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_protocol_desc) {
            String url = fragment.getArguments().getString("product_protocolUrl");
            // With no protocol URL in the arguments, the tap does nothing.
            if (!TextUtils.isEmpty(url)) {
                fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } else {
            fragment.useWechat = !fragment.useWechat;
            fragment.checkIcon.setImageResource(fragment.useWechat ? R.drawable.pay_select_checked : R.drawable.pay_select);
        }
    }
}
