/*
 * Runs one purchase for the product and channel passed in the arguments. It creates an order on
 * the server, hands the returned charge to the Ping++ PaymentActivity, reads that activity's
 * result, and then queries the order status. The task types used with loadData match the branches
 * of onProcess, onGet and onFail: 1 creates the order and 2 queries its status. The order field is
 * the request body and also its parsed reply. orderId and startTime are filled in during the flow
 * and used by later calls. Every outcome either finishes this page or opens PaymentResultFragment
 * with a JSON payment_result.
 */
package com.cyvorio.wb.student.modules.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.payment.model.PaymentOrder;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.PingppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends BaseUIFragment {

    /**
     * Both the request body sent by onProcess and, after the call, the parsed reply. The post
     * result replaces it, so later steps read the server's fields from here.
     */
    private PaymentOrder order;
    private String productId;
    private String paymentChannel;
    /**
     * Set from the first reply that has a non-empty orderId and not changed after that. The status
     * query in task 2 and the result JSON's id fallback both use it.
     */
    String orderId;
    /**
     * Stays 0 until startOrderPolling runs. exitPayment uses it to choose between retrying later
     * and finishing at once.
     */
    long startTime;
    int state = 1;
    private boolean backEnabled = false;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // 开启 debug 模式
        if (GymApiUrls.isDebug()) {
            PingppLog.DEBUG = true;
        } else {
            PingppLog.DEBUG = false;
        }
        setSlideable(false);
        setAnimationType(1);
        // Both arguments go straight into the create-order request in onProcess.
        paymentChannel = getArguments().getString("payment_channel");
        productId = getArguments().getString("productID");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_payment, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        order = new PaymentOrder();
        loadData(1, 2);
    }

    @Override
    public ApiResult onProcess(int taskType, int pageType, Object... infos) {
        // An unknown task type keeps this empty array, so the length check fails and the method
        // returns null.
        String[] orderParams = new String[0];
        if (taskType == 1) {
            orderParams = GymApiUrls.getCreateOrderUrls(productId, paymentChannel);
        } else if (taskType == 2) {
            orderParams = GymApiUrls.getOrderStatusUrls(orderId);
        }
        ApiResult baseObject = null;
        // At least four entries are needed. Entries 0 and 1 are passed to the post call, and
        // entries 2 and 3 are attached to the order body.
        if (orderParams != null && orderParams.length > 3) {
            order.extraParam = orderParams[2];
            order.extraData = orderParams[3];
            order = (PaymentOrder) new ApiRequester().post(orderParams[0], orderParams[1], order);
            baseObject = order;
        }
        return baseObject;
    }

    @Override
    public void onGet(int taskType, int resultType, ApiResult baseObject, Object... infos) {
        PaymentOrder order = (PaymentOrder) baseObject;
        try {
            // Only the first reply that carries an order id fills the field, so later status
            // replies can't overwrite it.
            if (TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(order.orderId)) {
                orderId = this.order.orderId;
            }
            if (taskType == 1) {
                // A null code makes equals throw, and the catch below shows the footer error
                // instead. Code 80004 ends the flow with the purchase-limit toast.
                if (order.code.equals("80004")) {
                    super.onGet(taskType, resultType, baseObject, infos);
                    ToastUtils.showToast(getActivity(), "已到达购买上限，不能再买");
                    finish();
                    return;
                }
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", order.charge);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
                super.onGet(taskType, resultType, baseObject, infos);
                return;
            } else if (taskType == 2) {
                if (order.code.equals("80003")) {
                    // Code 80003 doesn't open a result page. exitPayment schedules a delayed poll
                    // task once polling has started, and otherwise finishes.
                    exitPayment();
                    return;
                }
                super.onGet(taskType, resultType, baseObject, infos);
                // The charge string must parse as a JSON object, or the catch shows the footer
                // error.
                JSONObject result = new JSONObject(order.charge);
                // If the reply has no id, the local order id is used, so the result page always
                // receives one.
                if (TextUtils.isEmpty(result.optString("id"))) {
                    result.put("id", orderId);
                }
                openResultPage(result.toString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onGet(taskType, resultType, baseObject, infos);
            ((BlockadePageHelper) getUIFragmentHelper())
                    .getFooterWidget().showErrorMessage("服务器错误,获取数据失败");
        }
    }

    @Override
    public void onFail(int taskType, int resultType, ApiResult baseObject, Object... infos) {
        // A failed status query goes the same way as code 80003: a delayed retry when polling has
        // started, otherwise finish.
        if (taskType == 2) {
            exitPayment();
        } else if (baseObject.getErrorCode() == null) {
            super.onFail(taskType, resultType, baseObject, infos);
            finish();
        } else {
            // The purchase-limit error opens the result page with status 80004 instead of a toast,
            // so PaymentResultFragment shows its limit layout.
            if (baseObject.getErrorCode().equals("80004")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("status", "80004");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openResultPage(object.toString());
            } else {
                ToastUtils.showToast(getActivity(), "生成订单失败");
                finish();
            }
        }
    }

    @Override
    public void handleIntent(Intent newIntent) {
        super.handleIntent(newIntent);
        // A new intent sent to this page starts the status query directly.
        startOrderPolling();
    }

    void startOrderPolling() {
        startTime = SystemClock.currentThreadTimeMillis();
        // The 2 selects the status-query branches below.
        loadData(2, 2);
    }

    private void exitPayment() {
        if (startTime > 0) {
            // The task is posted after 2000 ms, so a retry never runs sooner than two seconds
            // later.
            TaskRunner.postDelayed(new PaymentPollTask(this), 2000);
        } else {
            finish();
        }
    }

    private void openResultPage(String payResult) {
        // Copies the original arguments, so product_name and product_price reach the result page
        // along with payment_result.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("payment_result", payResult);
        PaymentResultFragment fragment = (PaymentResultFragment) PaymentResultFragment
                .newFragment(getActivity(), PaymentResultFragment.class, bundle);
        // The listener gets this fragment, linking the result page's closeAll back to this page.
        fragment.setCallback(new PaymentResultListener(this));
        showFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg");// 错误信息
                    // success and in_process both go on to the server status query rather than
                    // trusting the client result.
                    if ("success".equals(result) || "in_process".equals(result)) {
                        startOrderPolling();
                    } else if ("cancel".equals(result)) {
                        ToastUtils.showToast(getActivity(), "您取消了本次支付");
                        finish();
                    } else if ("fail".equals(result)) {
                        // This error finishes with a toast asking the user to start WeChat first.
                        // Any other failure opens the result page.
                        if ("wx_app_not_support".equals(errorMsg)) {
                            ToastUtils.showMessage(getActivity(), "请先启动微信,然后再尝试");
                            finish();
                        } else {
                            ToastUtils.showMessage(getActivity(), "支付失败,请重新支付");
                            JSONObject object = new JSONObject();
                            try {
                                // 20000 isn't 99999 or 80004, so the result page shows its generic
                                // failure layout.
                                object.put("status", "20000");
                                object.put("message", errorMsg);
                                openResultPage(object.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("invalid".equals(result)) {
                        ToastUtils.showMessage(getActivity(), "未安装微信客户端");
                        finish();
                    } else {
                        // Any other result string is treated like a failure and sent to the result
                        // page with status 20000.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("status", "20000");
                            object.put("message", errorMsg);
                            openResultPage(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Other result codes fall through without finishing the page.
                case Activity.RESULT_CANCELED:
                case Activity.RESULT_FIRST_USER:
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only passes through while backEnabled is true. Every other key, and back while it
        // is false, is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && backEnabled) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
