/*
 * Turns a successful class-detail response into one ClassInfo together with its student roster.
 * parse runs the base parse first. Only when isSuccess() holds and a "data" key exists does it
 * copy the class fields and build one StudentItemInfo per element of "studentList".
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ClassInfo;

/**
 * 获取班级详情返回
 */
public class ClassDetailResult extends ApiResult {

    public ClassInfo classInfo;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isSuccess()) {
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A fresh ClassInfo is built on every successful parse, so the fields of any
                // earlier result are replaced rather than merged.
                classInfo = new ClassInfo();
                classInfo.classId = data.optString("classID");
                classInfo.className = data.optString("className");
                classInfo.classCode = data.optString("classCode");
                classInfo.teacherName = data.optString("teacherName");
                classInfo.schoolName = data.optString("schoolName");
                // optInt yields 0 when grade or subject is missing or not numeric, while missing
                // string fields become empty strings.
                classInfo.grade = data.optInt("grade");
                classInfo.subjectCode = data.optInt("subject");
                classInfo.classImage = data.optString("image");
                classInfo.headPhoto = data.optString("headPhoto");
                classInfo.userId = data.optString("userID");
                classInfo.groupId = data.optString("groupID");
                // The students list is only touched when the response carries studentList. Without
                // that key it keeps whatever ClassInfo itself gives it.
                if (data.has("studentList")) {
                    JSONArray array = data.optJSONArray("studentList");
                    // The list is reused if ClassInfo's own initializer already created one, and
                    // created otherwise. Either way it starts empty before filling.
                    if(classInfo.students != null) {
                        classInfo.students.clear();
                    }else {
                        classInfo.students = new ArrayList();
                    }
                    // A studentList key whose value is not an array still leaves an empty,
                    // non-null students list.
                    if (array != null) {
                        JSONObject json = null;
                        StudentItemInfo studentItemInfo = null;
                        // Students are added in array order, so a studentList of three objects
                        // yields three StudentItemInfo entries in the same order.
                        for (int i = 0; i < array.length(); i++) {
                            json = array.optJSONObject(i);
                            studentItemInfo = new StudentItemInfo();
                            studentItemInfo.studentId = json.optString("studentID");
                            studentItemInfo.userName = json.optString("userName");
                            studentItemInfo.userId = json.optString("userID");
                            studentItemInfo.headPhoto = json.optString("headPhoto");
                            studentItemInfo.sex = json.optString("sex");
                            classInfo.students.add(studentItemInfo);
                        }
                    }
                }
            }
        }
    }
}
