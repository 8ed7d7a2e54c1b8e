/*
 * Reads the question-bank script, the stylesheet and the Android asset URL from the data object.
 * It reads data whether or not the response succeeded, and missing keys give empty strings.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

public class TikuAssetsInfo extends ApiResult {

    public String tikuJs;
    public String tikuCss;
    public String assetsUrl;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        JSONObject data = json.optJSONObject("data");
        tikuJs = data.optString("tiku_js");
        tikuCss = data.optString("tiku_css");
        assetsUrl = data.optString("android_student_assets");


    }
}
