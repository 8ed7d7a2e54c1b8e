/*
 * Reads a class's display details (names, grade, subject, image) from the data object of a
 * response. It does so only when isAvailable() is true after the base parse and a data key exists,
 * and it keeps all six values as strings.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassInfoResponse extends ApiResult {
    public String className;
    public String schoolName;
    public String teacherName;
    public String grade;
    public String subject;

    public String image;

    @Override
    public void parse(JSONObject jsonObject) {

        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            try {
                // getJSONObject throws when data is not an object; the catch then leaves every
                // field at its prior value, which is null on a fresh response.
                JSONObject json = jsonObject.getJSONObject("data");
                className = json.optString("className");
                schoolName = json.optString("schoolName");
                teacherName = json.optString("teacherName");
                grade = json.optString("grade");
                subject = json.optString("subject");
                image = json.optString("image");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
