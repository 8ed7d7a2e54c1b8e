/*
 * Parses a homework ranking response into the current student's rank figures, optional red-flower
 * details, and a list of StudentRankItem entries. Only a successful response with a data key is
 * read.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkRankInfo extends ApiResult{
    public int mySubmitRank;
    public String myBeatRate;
    public String myRightRate;
    public String minOnRankRate;
    public int myRightRateRank;// 正确率排名
    public int isExpired;
    public boolean hasDone;
    /**
     * Created once and cleared on each parse that reaches the student list, so the reference stays
     * the same across parses.
     */
    public List rankList = new ArrayList();

    public String redFlowerIcon;
    public String redFlowerIconDesc;
    public String redFlowerProDesc;
    public String redFlowerProUrl;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if(isSuccess()){
            if(json.has("data")){
                JSONObject data = json.optJSONObject("data");
                mySubmitRank = data.optInt("mySubmitRank");
                myBeatRate = data.optString("myBeatRate");
                myRightRate = data.optString("myRightRate");
                minOnRankRate = data.optString("minOnRankRate");
                // The JSON key is spelled "myRightrateRank" with a lower-case r, unlike the field.
                myRightRateRank = data.optInt("myRightrateRank");
                // hasDone is false only when mySubmitRank is exactly -1; a missing key gives 0 and
                // so true.
                hasDone = mySubmitRank != -1;
                isExpired = data.optInt("isExpired");

                // The red-flower fields are set only when redFlowerHomework is an object;
                // otherwise they keep earlier values (null on a new instance).
                JSONObject redflower = data.optJSONObject("redFlowerHomework");
                if(redflower != null){
                    redFlowerIcon = redflower.optString("homeworkIcon");
                    redFlowerIconDesc = redflower.optString("homeworkIconDesc");
                    redFlowerProDesc = redflower.optString("homeworkProDesc");
                    redFlowerProUrl = redflower.optString("homeworkProUrl");
                }

                JSONArray studentJsonArray = data.optJSONArray("studentList");
                // Cleared before reading, so a missing studentList leaves an empty list rather
                // than the previous entries.
                rankList.clear();
                if(studentJsonArray != null){
                    for(int i = 0; i < studentJsonArray.length(); i++){
                        JSONObject student = studentJsonArray.optJSONObject(i);
                        StudentRankItem studentRankItem = new StudentRankItem();
                        studentRankItem.userId = student.optString("userID");
                        studentRankItem.studentId = student.optString("studentID");
                        studentRankItem.studentName = student.optString("studentName");
                        // org.json's optDouble returns NaN when rightRate is missing.
                        studentRankItem.rightRate = student.optDouble("rightRate");
                        studentRankItem.time = student.optString("time");
                        studentRankItem.headPhoto = student.optString("headPhoto");
                        studentRankItem.isYo = student.optInt("isYo");
                        studentRankItem.yoCount = student.optInt("yoCount");
                        studentRankItem.submitTime = student.optLong("submitTime");
                        // choiceAllRight and lateSubmit are true only for the value 1.
                        studentRankItem.choiceAllRight = (student.optInt("choiceAllRight") == 1);
                        studentRankItem.lateSubmit = (student.optInt("lateSubmit") == 1);
                        studentRankItem.coinReward = student.optString("coinReward");
                        studentRankItem.score = student.optString("score");
                        rankList.add(studentRankItem);
                    }
                }
            }
        }
    }
}
