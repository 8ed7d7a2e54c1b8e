/*
 * Parses a per-subject array into HomeworkResult objects, using its setters as slots: the subject
 * code goes into questionIndex, the subject name into answerText, the subject icon into
 * rightCount, count into wrongCount, and redoCount into blankCount. It also sums redoCount across
 * subjects into totalRedoCount.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.homework.model.HomeworkResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectHomeworkListInfo extends ApiResult implements Serializable {
    public List items;
    /**
     * parse never resets this, so parsing the same instance again adds to the earlier total.
     */
    public int totalRedoCount = 0;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (isSuccess() && json.has("data")) {
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray != null) {
                items = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        // get throws JSONException instead of returning null, and the catch below
                        // logs it and moves on to the next entry.
                        JSONObject item = (JSONObject) dataArray.get(i);
                        HomeworkResult homeworkInfo = new HomeworkResult();
                        int subject = item.optInt("subject");
                        homeworkInfo.setQuestionIndex(item.optInt("subject"));
                        homeworkInfo.setAnswerText(SubjectUtils.getSubjectName(subject));
                        homeworkInfo.setRightCount(SubjectUtils.getSubjectIcon(subject));
                        homeworkInfo.setWrongCount(item.optInt("count"));
                        // Entries without redoCount leave blankCount at its default and add
                        // nothing; redoCount values of 2 and 3 across two subjects give a total of
                        // 5.
                        if (item.has("redoCount")) {
                            homeworkInfo.setBlankCount(item.optInt("redoCount"));
                            totalRedoCount += item.optInt("redoCount");
                        }
                        items.add(homeworkInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
