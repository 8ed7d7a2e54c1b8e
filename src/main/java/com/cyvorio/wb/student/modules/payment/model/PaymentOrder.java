package com.cyvorio.wb.student.modules.payment.model;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

/**
 * An order and its state: the server's code ("80004" limit reached, "80003" not known yet), the
 * order id and the charge (a Ping++ charge to pay, or on the status query the payment's state as
 * JSON with its "status", "99999" meaning paid). extraParam and extraData go with the request.
 */
public class PaymentOrder extends ApiResult {
    public String code = "";
    public String orderId;
    public String charge;
    public String extraParam;
    public String extraData;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (isSuccess() && data != null) {
            code = data.optString("code");
            orderId = data.optString("orderID");
            JSONObject chargeJson = data.optJSONObject("charge");
            charge = chargeJson != null ? chargeJson.toString() : data.optString("charge");
        }
    }
}
