/*
 * Reads powerCard and manualValue from the response's top level, not from data, whatever
 * isAvailable() reports; a missing key gives 0.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

public class PowerCardResponse extends ApiResult {
    public int powerCard;
    public int manualValue;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        powerCard = jsonObject.optInt("powerCard");
        manualValue = jsonObject.optInt("manualValue");
    }
}
