/*
 * Shows the outcome of a payment from the JSON string passed as payment_result. The status field
 * picks one of three layouts: 99999 shows success with the price, 80004 shows the purchase limit,
 * and anything else shows a generic failure. The product name and price come from the same
 * arguments bundle, which the payment page copies. Leaving by the back key reports the status and
 * JSON through GymDataRefresher. closeAll forwards to the callback set by the opening page.
 */
package com.cyvorio.wb.student.modules.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/** 支付结果的fragment*/
public class PaymentResultFragment extends BaseUIFragment {

    /**
     * Stays null when payResult doesn't parse. onKeyDown then passes on the raw string instead.
     */
    JSONObject resultJson;
    /**
     * optString gives an empty string when the key is missing, which leads to the generic failure
     * layout.
     */
    String status;
    private String payResult;
    private ImageView iconView;
    private TextView statusText, messageText, priceText;
    private TextView actionButton;
    private PaymentResultListener callback;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        payResult = getArguments().getString("payment_result");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("支付结果");
        return View.inflate(getActivity(), R.layout.fragment_payment_result,
                null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
        statusText = (TextView) view.findViewById(R.id.tv_order_status);
        messageText = (TextView) view.findViewById(R.id.tv_order_message);
        iconView = (ImageView) view.findViewById(R.id.iv_result_icon);
        actionButton = (TextView) view.findViewById(R.id.btn_action);
        priceText = (TextView) view.findViewById(R.id.tv_total_price);
        renderResult();
    }

    private void renderResult() {
        try {
            resultJson = new JSONObject(payResult);
            if (GymApiUrls.isDebug()) {
                Logger.debug("Alex----respjson", resultJson.toString());
            }
            status = resultJson.optString("status");
            Bundle bundle = getArguments();

            // These analytics events are sent only when PAY_FROM_FRAGMENT equals DIAMOND_FRAGMENT.
            if ("99999".equals(status)) {
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("PAY_FROM_FRAGMENT")) && (bundle.getString("PAY_FROM_FRAGMENT").equals("DIAMOND_FRAGMENT"))) {
                    EventLogger.logEvent("gym_pay_success", null);
                }
                statusText.setText("支付成功");
                iconView.setImageResource(R.drawable.pay_success);
                priceText.setVisibility(View.VISIBLE);
                // product_price is in hundredths and must be numeric text: "1990" shows as ¥19.90.
                // The catch below handles only JSONException.
                DecimalFormat format = new DecimalFormat("0.00");
                priceText
                        .setText("¥"
                                + format.format(Double.parseDouble(getArguments().getString("product_price")) / 100));
                messageText.setText("恭喜，您已购买" + getArguments().getString("product_name"));
                actionButton.setText("确 认");
            } else if ("80004".equals(status)) {
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("PAY_FROM_FRAGMENT")) && (bundle.getString("PAY_FROM_FRAGMENT").equals("DIAMOND_FRAGMENT"))) {
                    EventLogger.logEvent("gym_pay_failed", null);
                }
                statusText.setText("购买失败");
                messageText.setText("已到达购买上限，不能再买");
                priceText.setVisibility(View.GONE);
                iconView.setImageResource(R.drawable.pay_failure);
                actionButton.setText("返 回");
            } else {
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("PAY_FROM_FRAGMENT")) && (bundle.getString("PAY_FROM_FRAGMENT").equals("DIAMOND_FRAGMENT"))) {
                    EventLogger.logEvent("gym_pay_failed", null);
                }
                statusText.setText("支付失败");
                messageText.setText("支付遇到问题,请重新支付");
                priceText.setVisibility(View.GONE);
                iconView.setImageResource(R.drawable.pay_failure);
                actionButton.setText("返回重新购买");
            }
            // The button listener is attached only when the JSON parses, since a parse failure
            // jumps straight to the catch.
            actionButton.setOnClickListener(new ResultButtonListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the opening payment page before this fragment is shown. closeAll does nothing while
     * it is null.
     */
    public void setCallback(PaymentResultListener callback) {
        this.callback = callback;
    }

    /**
     * Closes the payment page under this one; this page closes itself.
     */
    void closeAll() {
        if (callback != null) {
            callback.onResultClosed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // status is still null when the JSON didn't parse.
            GymDataRefresher.notifyPaymentResult(status, resultJson != null ? resultJson.toString() : payResult);
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            // Any key other than back is consumed here.
            return true;
        }
    }

}
