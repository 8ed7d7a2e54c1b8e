/*
 * Parses a city-data response. After the base parse it reads the version number and download URL
 * from the "data" object, and leaves both fields untouched when that object is absent.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

public class CityDataResult extends ApiResult {

    public int cityVersion;

    public String cityDataUrl;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        cityVersion = data.optInt("city_version");
        cityDataUrl = data.optString("city_data_url");
    }
}
