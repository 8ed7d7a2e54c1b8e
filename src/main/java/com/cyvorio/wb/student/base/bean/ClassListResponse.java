/*
 * Turns the classList array inside a response's data object into ClassInfo models, one per array
 * element and in array order. This happens only once the base parse reports isAvailable() true and
 * a data key is present.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ClassInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassListResponse extends ApiResult {
    public List classList;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            JSONObject object = jsonObject.optJSONObject("data");
            JSONArray jsonArray = object.optJSONArray("classList");
            // A fresh list is built on each such parse, so repeated parses replace it rather than
            // extend it; a missing classList array leaves it empty, not null.
            classList = new ArrayList();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    ClassInfo info = new ClassInfo();
                    // Keys differ in case and name from the fields (classID, userID, groupID,
                    // image into classImage, subject into subjectCode), so go by the key when
                    // changing the mapping.
                    info.classId = json.optString("classID");
                    info.className = json.optString("className");
                    info.teacherName = json.optString("teacherName");
                    info.classCode = json.optString("classCode");
                    info.grade = json.optInt("grade");
                    info.userId = json.optString("userID");
                    info.groupId = json.optString("groupID");
                    info.classImage = json.optString("image");
                    info.subjectCode = json.optInt("subject");

                    info.undoCount = json.optInt("unDoHomeworkNum");
                    info.wrongTopicCount = json.optInt("wrongQuestionNum");
                    // optDouble yields NaN, not 0, when plus or rightRate is missing, while the
                    // optInt counts fall back to 0.
                    info.plus = json.optDouble("plus");
                    info.finishQuestions = json.optString("finishQuestions");
                    info.rightRate = json.optDouble("rightRate");
                    info.sequenceCount = json.optString("sequenceCount");
                    classList.add(info);
                }
            }
        }
    }
}
