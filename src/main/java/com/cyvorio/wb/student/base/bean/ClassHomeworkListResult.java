/*
 * Parses a successful homework-list response in which each "data" element pairs a class with its
 * homework. For every element, parse appends one ClassInfo to classes and one list of HomeworkItem
 * to homeworkGroups, so the two lists are read by matching index. Each HomeworkItem is stamped
 * with the classId of the class it came under.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;

public class ClassHomeworkListResult extends ApiResult {

    /**
     * Created once with the object and never cleared by parse, so a second parse call appends
     * after the entries already present.
     */
    public List classes = new ArrayList();

    /**
     * Each entry is itself a List of HomeworkItem. Entry i belongs to the ClassInfo at index i of
     * classes.
     */
    public List homeworkGroups = new ArrayList();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isSuccess()) {
            if (jsonObject.has("data")) {
                JSONArray data = jsonObject.optJSONArray("data");
                // One pass per data element. The class is added first, and its homework group only
                // after the inner loop finishes.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = null;
                    try {
                        item = (JSONObject) data.get(i);
                        JSONObject classItem = item.optJSONObject("classInfo");
                        ClassInfo classInfo = new ClassInfo();
                        classInfo.classId = classItem.optString("classID");
                        classInfo.className = classItem.optString("className");
                        // subject, like rightRate and plus, is read numerically: a missing value
                        // gives 0 or NaN from optDouble, not an error.
                        classInfo.subjectCode = classItem.optInt("subject");
                        classInfo.finishQuestions = classItem.optString("finishQuestions");
                        classInfo.rightRate = classItem.optDouble("rightRate");
                        classInfo.sequenceCount = classItem.optString("sequenceCount");
                        classInfo.plus = classItem.optDouble("plus");

                        // classes receives its entry before the homework is read, so an exception
                        // inside the homework loop leaves this class without a matching group.
                        classes.add(classInfo);

                        JSONArray homeWorkList = item.optJSONArray("homeworkList");
                        List list = new ArrayList();
                        // The null check in the loop condition gives a class with no homeworkList
                        // an empty group rather than skipping it, which keeps both lists the same
                        // length.
                        for (int j = 0; homeWorkList != null && j < homeWorkList.length(); j++) {
                            JSONObject homeworkItem = (JSONObject) homeWorkList.get(j);
                            HomeworkItem homeWorkItem = new HomeworkItem();
                            homeWorkItem.homeworkId = homeworkItem.optString("homeworkID");
                            homeWorkItem.sectionName = homeworkItem.optString("homeworkTitle");
                            // HomeworkItem fields are reused: unitId holds isRemind, partId isNew,
                            // gradeId isCorrected, subject coinReward, title score, and questions
                            // the imgs array. Times are read as int.
                            homeWorkItem.addTime = homeworkItem.optInt("addTime");
                            homeWorkItem.endTime = homeworkItem.optInt("endTime");
                            homeWorkItem.questionCount = homeworkItem.optInt("questionNum");
                            homeWorkItem.cover = homeworkItem.optString("homeworkIcon");
                            homeWorkItem.unitId = homeworkItem.optInt("isRemind");
                            homeWorkItem.partId = homeworkItem.optInt("isNew");
                            homeWorkItem.gradeId = homeworkItem.optInt("isCorrected");
                            homeWorkItem.isDo = homeworkItem.optInt("isDo");
                            // Copied from the enclosing class entry, so every item in this group
                            // carries the same classId.
                            homeWorkItem.classId = classInfo.classId;
                            homeWorkItem.rightRate = homeworkItem.optDouble("rightRate");
                            // submitCount and totalCount are kept as strings exactly as sent,
                            // while rightRate is parsed as a double.
                            homeWorkItem.submitCount = homeworkItem.optString("submitCount");
                            homeWorkItem.totalCount = homeworkItem.optString("totalCount");
                            homeWorkItem.subject = homeworkItem.optString("coinReward");
                            homeWorkItem.title = homeworkItem.optString("score");
                            homeWorkItem.questions = homeworkItem.optJSONArray("imgs");
                            list.add(homeWorkItem);
                        }
                        // The group is added even when empty. For example, a class with zero
                        // homework still contributes one empty list.
                        homeworkGroups.add(list);
                    } catch (JSONException e) {
                        // A JSONException from get() on either array abandons only the current
                        // data element, and the outer loop goes on with the next one.
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
