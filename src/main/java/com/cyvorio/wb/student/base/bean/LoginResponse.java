/*
 * Reads a login response in one of three shapes, checked in order: a data object with the full
 * user profile, a bare top-level token, or a failure code with a message.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.UserItem;

import org.json.JSONObject;

public class LoginResponse extends ApiResult {
    public String errorMessage;
    public UserItem user;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            JSONObject jsonObj = jsonObject.optJSONObject("data");
            user = new UserItem();
            user.loginName = jsonObj.optString("loginName");
            // Keys do not match field names here (studentID into nickname, grade into age,
            // schoolName into school), so go by the key.
            user.nickname = jsonObj.optString("studentID");
            user.userId = jsonObj.optString("userID");
            user.userName = jsonObj.optString("userName");
            user.sex = jsonObj.optString("sex");
            user.birthday = jsonObj.optString("birthday");
            user.headPhoto = jsonObj.optString("headPhoto");
            user.school = jsonObj.optString("schoolName");
            user.token = jsonObj.optString("token");
            user.age = jsonObj.optInt("grade");
            user.className = jsonObj.optString("className");
            user.isSound = jsonObj.optInt("isSound");
        } else if (isAvailable() && jsonObject.has("token")) {
            user = new UserItem();
            user.token = jsonObject.optString("token");
        } else if (jsonObject.optString("code").equals("failure")) {
            errorMessage = jsonObject.optString("message");
        }
    }
}
