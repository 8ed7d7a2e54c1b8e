/*
 * Parses a successful token response into the server's current and last times, a token string and
 * an optional list of codes, all read from "data".
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

/**
 * 请求客户端token的返回
 */
public class TimeTokenResult extends ApiResult {

    public long currentTime;

    public long lastTime;
    
    public String token;
    
    /**
     * 验证码列表
     */
    public List codes;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if(isSuccess()){
            if(jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray codes = data.optJSONArray("code");
                // codes stays null when the array is missing or empty, so callers must handle null
                // rather than an empty list; for example, "code": [] leaves it null.
                if(codes != null && codes.length() > 0){
                    // Sized to the array, so the list holds one string per code in server order.
                    this.codes = new ArrayList(codes.length());
                    for(int i = 0;i < codes.length();i++){
                        this.codes.add(codes.optString(i));
                    }
                }
                // Missing times read as 0 and a missing token as an empty string.
                currentTime = data.optLong("currentTime");
                lastTime = data.optLong("lastTime");
                token = data.optString("token");
            }
        }
    }
}
