/*
 * Fills homeworkList with HomeworkItem models from one of two response shapes: data as an object
 * holding learnDataUrl and a homeworkList array, or data as a bare array. The object shape is
 * tried first. Anything thrown while reading it sends control to the catch, which retries with
 * data as an array. Both paths clear the shared list before refilling it, and neither checks
 * isAvailable().
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkListResponse extends ApiResult {

    public String learnDataUrl;

    /**
     * Starts empty rather than null, so callers get an empty list when no parse has filled it.
     */
    public List homeworkList = new ArrayList();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // A missing or non-object "data" makes the next lines throw, which lands in the array
        // fallback below. A rightRate that Double.valueOf cannot read keeps the item's default.
        try{
            JSONObject data = jsonObject.optJSONObject("data");
            // learnDataUrl is set only on the object path; the array path leaves it as it was.
            learnDataUrl = data.optString("learnDataUrl");
            if (data.has("homeworkList")) {
                JSONArray zyArray = data.optJSONArray("homeworkList");
                if (zyArray != null && zyArray.length() > 0) {
                    // The list is reused across parses and cleared first, so entries never pile
                    // up. A missing or empty array leaves the previous list as it was, or empty on
                    // first parse.
                    if (homeworkList != null) {
                        homeworkList.clear();
                    } else {
                        homeworkList = new ArrayList();
                    }
                    for (int j = 0; j < zyArray.length(); j++) {
                        JSONObject zyJsonItem = zyArray.optJSONObject(j);
                        // Each item is keyed by homeworkID. Several later fields take keys
                        // unrelated to their names (isExpired into totalNum, homeworkTitle into
                        // sectionName, score into title, coinReward into subject), so go by the
                        // key.
                        HomeworkItem homeworkItem = new HomeworkItem(zyJsonItem.optString("homeworkID"));
                        homeworkItem.questionCount = zyJsonItem.optInt("questionNum", 0);

                        homeworkItem.addTime = zyJsonItem.optLong("addTime");
                        homeworkItem.classId = zyJsonItem.optString("classID");
                        homeworkItem.endTime = zyJsonItem.optLong("endTime");
                        try {
                            homeworkItem.rightRate = Double.valueOf(zyJsonItem.optString("rightRate"));
                        } catch (NumberFormatException ignored) {
                        }
                        // Unlike rightRate, this has no local catch. A classRightRate that is
                        // present but not numeric throws to the outer catch, where optJSONArray on
                        // an object gives null, so parsing stops with only the items added so far.
                        if(!zyJsonItem.isNull("classRightRate")){
                            homeworkItem.classRightRate = Double.valueOf(zyJsonItem.optString("classRightRate"));
                        }
                        homeworkItem.correctNum = zyJsonItem.optInt("correctedNum", 0);
                        // Pending corrections are derived here: needCorrectNum 5 with correctedNum
                        // 3 gives uncorrectNum 2. No lower bound is applied, so a larger
                        // correctedNum gives a negative value.
                        homeworkItem.uncorrectNum = zyJsonItem.optInt("needCorrectNum", 0) - homeworkItem.correctNum;
                        homeworkItem.isDo = zyJsonItem.optInt("isDo", 0);
                        homeworkItem.totalNum = zyJsonItem.optInt("isExpired", 0);
                        homeworkItem.sectionList = zyJsonItem.optString("sectionName");
                        homeworkItem.cover = zyJsonItem.optString("homeworkIcon");
                        homeworkItem.status = zyJsonItem.optString("homeworkIconDesc");
                        homeworkItem.sectionName = zyJsonItem.optString("homeworkTitle");
                        homeworkItem.unitId = zyJsonItem.optInt("isRemind");
                        homeworkItem.gradeId = zyJsonItem.optInt("isCorrected");
                        homeworkItem.partId = zyJsonItem.optInt("isNew");
                        // questions keeps the imgs array as a JSONArray, or null when imgs is
                        // absent or not an array.
                        homeworkItem.questions = zyJsonItem.optJSONArray("imgs");
                        homeworkItem.submitCount = zyJsonItem.optString("submitCount");
                        homeworkItem.totalCount = zyJsonItem.optString("totalCount");
                        homeworkItem.title = zyJsonItem.optString("score");
                        homeworkItem.subject = zyJsonItem.optString("coinReward");

                        homeworkList.add(homeworkItem);
                    }
                }
            }
        }catch (Exception e){
            // The array fallback is reached when data is missing, is not an object, or when the
            // object path threw; if data is also not an array, nothing changes.
            JSONArray zyArray = jsonObject.optJSONArray("data");
            if (zyArray != null && zyArray.length() > 0) {
                if (homeworkList != null) {
                    homeworkList.clear();
                } else {
                    homeworkList = new ArrayList();
                }
                for (int j = 0; j < zyArray.length(); j++) {
                    JSONObject zyJsonItem = zyArray.optJSONObject(j);
                    HomeworkItem homeworkItem = new HomeworkItem(zyJsonItem.optString("homeworkID"));
                    homeworkItem.questionCount = zyJsonItem.optInt("questionNum", 0);

                    homeworkItem.addTime = zyJsonItem.optLong("addTime");
                    homeworkItem.classId = zyJsonItem.optString("classID");
                    homeworkItem.endTime = zyJsonItem.optLong("endTime");
                    try {
                        // This path reads both rates with Float.valueOf and catches bad values for
                        // each, so a missing or non-numeric classRightRate only keeps the default.
                        homeworkItem.rightRate = Float.valueOf(zyJsonItem.optString("rightRate"));
                    } catch (NumberFormatException ignored) {
                    }
                    try {
                        homeworkItem.classRightRate = Float.valueOf(zyJsonItem.optString("classRightRate"));
                    } catch (NumberFormatException ignored) {
                    }
                    homeworkItem.correctNum = zyJsonItem.optInt("correctedNum", 0);
                    homeworkItem.uncorrectNum = zyJsonItem.optInt("needCorrectNum", 0) - homeworkItem.correctNum;
                    homeworkItem.isDo = zyJsonItem.optInt("isDo", 0);
                    homeworkItem.totalNum = zyJsonItem.optInt("isExpired", 0);
                    homeworkItem.sectionList = zyJsonItem.optString("sectionName");
                    homeworkItem.cover = zyJsonItem.optString("homeworkIcon");
                    homeworkItem.status = zyJsonItem.optString("homeworkIconDesc");
                    // The array path stops at homeworkTitle: isRemind through coinReward are not
                    // read, so those fields keep their HomeworkItem defaults.
                    homeworkItem.sectionName = zyJsonItem.optString("homeworkTitle");

                    homeworkList.add(homeworkItem);
                }
            }
        }
    }
}
