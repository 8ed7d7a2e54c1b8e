/*
 * Response wrapper that runs the base ApiResult parse and then, only when isAvailable() is true,
 * copies the top-level integer "code".
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;

import org.json.JSONObject;

public class CodeResult extends ApiResult implements Serializable {

    public int code;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            this.code = jsonObject.optInt("code");
        }
    }
}
