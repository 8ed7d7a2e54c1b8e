/*
 * Reads the submitted count and the total count from a successful response's data object. Both
 * stay 0 when the response fails or has no data, and a missing key also gives 0.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

public class ProgressInfo extends ApiResult implements Serializable {
    public int processNum = 0; // 已提交人数
    public int totalNum = 0; // 总人数
    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        if(isSuccess()){
            if(json.has("data")){
                JSONObject object = json.optJSONObject("data");

                if(object != null){
                    processNum = object.optInt("processNum");
                    totalNum = object.optInt("totalNum");
                }
            }
        }
    }
}
