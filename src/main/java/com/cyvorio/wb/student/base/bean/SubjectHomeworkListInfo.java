package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.data.ApiResult;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.homework.model.SubjectHomeworkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Homework counts per subject. totalRedoCount sums redoCount across subjects.
 */
public class SubjectHomeworkListInfo extends ApiResult implements Serializable {
    public List homeworkList;
    /**
     * Accumulates across parse calls on the same object.
     */
    public int totalRedoCount = 0;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (isSuccess() && json.has("data")) {
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray != null) {
                homeworkList = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject item = (JSONObject) dataArray.get(i);
                        SubjectHomeworkInfo homeworkInfo = new SubjectHomeworkInfo();
                        int subject = item.optInt("subject");
                        homeworkInfo.setSubject(item.optInt("subject"));
                        // The name and icon are looked up from the subject code.
                        homeworkInfo.setSubjectName(SubjectUtils.getSubjectName(subject));
                        homeworkInfo.setSubjectIcon(SubjectUtils.getSubjectIcon(subject));
                        homeworkInfo.setCount(item.optInt("count"));
                        // Subjects without redoCount add nothing. For example, 2 and 3 plus one
                        // missing key gives 5.
                        if (item.has("redoCount")) {
                            homeworkInfo.setRedoCount(item.optInt("redoCount"));
                            totalRedoCount += item.optInt("redoCount");
                        }
                        homeworkList.add(homeworkInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
