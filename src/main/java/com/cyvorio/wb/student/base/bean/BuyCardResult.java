package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

/**
 * The answer to buying training counts: how many remain now.
 */
public class BuyCardResult extends ApiResult {
    public int remainTrainCount;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (isSuccess() && data != null) {
            remainTrainCount = data.optInt("remainTrainCount");
        }
    }
}
