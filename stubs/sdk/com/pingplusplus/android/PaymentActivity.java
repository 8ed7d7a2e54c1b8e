// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.PaymentActivity), which no
// registry serves. A billing stand-in: no payment is ever made, so it answers every charge as
// not paid ("cancel"). Only a test may set another answer, with setAnswerForTest. It returns
// RESULT_OK with the extras "pay_result", "error_msg" and "extra_msg" and closes at once. The
// app's manifest declares it.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String payResult = "cancel";
    private static String errorMsg = "user_cancelled";

    /** The answer to give from now on: "success", "fail", "cancel", "invalid" or "in_process". */
    public static synchronized void setAnswerForTest(String result, String error) {
        payResult = result;
        errorMsg = error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent data = new Intent();
        synchronized (PaymentActivity.class) {
            data.putExtra("pay_result", payResult);
            data.putExtra("error_msg", errorMsg);
        }
        data.putExtra("extra_msg", "");
        PingppLog.d("charge " + charge + " answered " + data.getStringExtra("pay_result"));
        setResult(RESULT_OK, data);
        finish();
    }
}
