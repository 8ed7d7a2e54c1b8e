/*
 * Lets the user pick a payment method for one product and shows the product's name, description
 * and price from the fragment arguments. The Alipay and WeChat rows share one pay listener, and
 * the protocol text and the WeChat check controls share another. A payment-complete broadcast
 * receiver is registered when the view is built and unregistered when it is destroyed, so the two
 * steps must stay paired. The choice or cancellation of a method reaches the host through the
 * optional PaymentStyleListener.
 */
package com.cyvorio.wb.student.modules.payment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.text.HtmlUtils;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.text.DecimalFormat;

/** 支付方式选择*/
public class  PaymentStyleSelectFragment extends BaseUIFragment {

    private String productName, productPrice, originPrice, productDesc;
    private PaymentStyleListener listener;
    /**
     * Starts as true, so the WeChat check icon is drawn as checked when the view is first built.
     */
    boolean useWechat = true;
    ImageView checkIcon;
    Dialog loadingDialog;

    /**
     * The listeners are built once with this fragment and reused for every view they are attached
     * to.
     */
    private View.OnClickListener styleClickListener = new StyleClickListener(this);
    private BroadcastReceiver payCompleteReceiver = new PaymentCompleteReceiver(this);
    View.OnClickListener payButtonListener = new PayButtonListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The arguments are read when the view is built, so a recreated view reads them again.
        productName = getArguments().getString("product_name");
        productPrice = getArguments().getString("product_price");
        originPrice = getArguments().getString("product_origin_price");
        productDesc = getArguments().getString("product_desc");
        return View.inflate(getActivity(), R.layout.fragment_payment_style_select, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper())
                .getHeaderWidget().setTitle("支付");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.action_payment_complete");
        // Registered only here and removed in onDestroyViewImpl, so each view build adds exactly
        // one registration.
        BroadcastUtils.registerReceiver(payCompleteReceiver, filter);

        TextView name_text = (TextView) view.findViewById(R.id.tv_product_name);
        TextView desc_text = (TextView) view.findViewById(R.id.tv_product_desc);
        TextView price_text = (TextView) view.findViewById(R.id.tv_price);
        TextView origin_text = (TextView) view.findViewById(R.id.tv_origin_price);
        view.findViewById(R.id.alipay_style_layout)
                .setOnClickListener(payButtonListener);
        view.findViewById(R.id.wechat_style_layout)
                .setOnClickListener(payButtonListener);
        TextView protocolText = (TextView) view.findViewById(R.id.tv_protocol_desc);
        protocolText.setOnClickListener(styleClickListener);
        protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 消除驼齿
        protocolText.getPaint().setAntiAlias(true);
        checkIcon = ((ImageView) view.findViewById(R.id.iv_wechat_check));
        checkIcon.setOnClickListener(styleClickListener);
        view.findViewById(R.id.btn_wechat_check).setOnClickListener(
                styleClickListener);

        name_text.setText(productName);
        // A missing description or the literal text "null" hides the description view. Otherwise
        // it is rendered as HTML.
        if (!TextUtils.isEmpty(productDesc) && !"null".equals(productDesc)) {
            desc_text.setVisibility(View.VISIBLE);
            desc_text.setText(HtmlUtils
                    .fromHtml(productDesc));
        } else {
            desc_text.setVisibility(View.GONE);
        }
        DecimalFormat format = new DecimalFormat("0.00");
        // productPrice must be numeric text in hundredths: "2500" becomes ¥25.00.
        price_text.setText("¥"
                + format.format(Double.parseDouble(productPrice) / 100));
        // The prices are compared as strings, so "2500" and "2500.00" count as different. A shown
        // original price is struck through.
        if (!TextUtils.isEmpty(originPrice) && !"null".equals(originPrice)
                && !originPrice.equals(productPrice)) {
            origin_text.setVisibility(View.VISIBLE);
            origin_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            origin_text.setText(format.format(Double.parseDouble(originPrice)
                    / 100));
        } else {
            origin_text.setVisibility(View.GONE);
        }
        checkIcon
                .setImageResource(useWechat ? R.drawable.pay_select_checked
                        : R.drawable.pay_select);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // The loading dialog is closed if it is showing, so it doesn't outlive the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        BroadcastUtils.unregisterReceiver(payCompleteReceiver);
    }

    /**
     * Both notify methods do nothing when no listener has been set.
     */
    void notifyStyleChosen(String styleType) {
        if (listener != null) {
            listener.onStyleChosen(styleType);
        }
    }

    void notifyStyleCancelled(String styleType) {
        if (listener != null) {
            listener.onStyleCancelled(styleType);
        }
    }

    public void setListener(PaymentStyleListener listener) {
        this.listener = listener;
    }

}
