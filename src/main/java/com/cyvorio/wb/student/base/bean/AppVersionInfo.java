/*
 * Parses the "data" object of an API response into public version fields, and toString turns those
 * fields back into a JSON string. parse first lets ApiResult.parse read the shared response
 * fields, then copies each key with opt getters, so a missing string key becomes an empty string
 * and a missing type becomes 0.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

public class AppVersionInfo extends ApiResult {
    public String code; // 版本编号
    public int type; // 版本类型
    public String version; // 版本v号
    public String name; // 版本名
    public String pubDate; // 发布日期
    public String newFeature; // 新特性
    public String description; // 版本描述
    public String downloadUrl; // 下载地址

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        // Read regardless of isSuccess, whenever data is an object.
        JSONObject jsonObject = json.optJSONObject("data");
        // When data is absent or is not an object, every field keeps its previous value (null
        // strings and type 0 on a new instance).
        if (jsonObject == null) {
            return;
        }
        this.code = jsonObject.optString("code");
        this.type = jsonObject.optInt("type");
        this.version = jsonObject.optString("version");
        this.name = jsonObject.optString("name");
        this.pubDate = jsonObject.optString("pubDate");
        this.newFeature = jsonObject.optString("newFeature");
        this.description = jsonObject.optString("description");
        this.downloadUrl = jsonObject.optString("downloadUrl");
    }

    @Override
    public String toString() {
        // Uses the same keys that parse reads from data, so the output matches the shape of a data
        // object.
        JSONObject jsonObject = new JSONObject();

        try {
            // org.json's put with a null value removes the key, so null fields are left out of the
            // string rather than written as null.
            jsonObject.put("code", this.code);
            jsonObject.put("type", this.type);
            jsonObject.put("version", this.version);
            jsonObject.put("name", this.name);
            jsonObject.put("pubDate", this.pubDate);
            jsonObject.put("newFeature", this.newFeature);
            jsonObject.put("description", this.description);
            jsonObject.put("downloadUrl", this.downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
