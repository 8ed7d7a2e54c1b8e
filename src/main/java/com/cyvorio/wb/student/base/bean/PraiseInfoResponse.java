/*
 * Reads four praise counters and the student's profile from the data object, without checking
 * isAvailable() first.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.UserItem;

import org.json.JSONObject;

public class PraiseInfoResponse extends ApiResult {
    public int yoCount;
    public int pairCount;
    public int praiseCount;
    public int recommendCount;
    public UserItem student;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // data must be an object here, because optJSONObject gives null otherwise and the next
        // line throws.
        JSONObject json = jsonObject.optJSONObject("data");
        yoCount = json.optInt("yoCount");
        pairCount = json.optInt("pairCount");
        praiseCount = json.optInt("praiseCount");
        recommendCount = json.optInt("recommendCount");
        // A new UserItem is built on every parse. Its mapping matches LoginResponse (studentID
        // into nickname, grade into age), but this one reads no token.
        student = new UserItem();
        student.loginName = json.optString("loginName");
        student.nickname = json.optString("studentID");
        student.userId = json.optString("userID");
        student.userName = json.optString("userName");
        student.sex = json.optString("sex");
        student.birthday = json.optString("birthday");
        student.isSound = json.optInt("isSound");
        student.school = json.optString("schoolName");
        student.headPhoto = json.optString("headPhoto");
        student.age = json.optInt("grade");
        student.className = json.optString("className");
    }
}
