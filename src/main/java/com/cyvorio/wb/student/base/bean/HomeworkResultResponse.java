/*
 * Holds the outcome of a homework: rates, ranks, score and time gains, an optional reward block
 * and a question tree. parse reads everything from data only when isAvailable() is true after the
 * base parse and data exists; otherwise every field keeps its prior value. hasAudioQuestion scans
 * the tree built by parse, so it reports false until a parse has filled questionList.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkResultResponse extends ApiResult {

    public float rightRate;     //我的正确率

    public float classRightRate;    //班级正确率

    public long subjectiveAwardScore;

    public long objectiveAwardScore;

    public int submitRank;  //提交排名，第几个完成作业的

    public int myRightrateRank; //正确率排名

    public int redoQuestionNum; //需要重做的作业题目数量

    public boolean isViewed;    //老师是否批阅过

    public long consuming;      //完成作业后增加的时长

    public int incScore;        //完成作业后增加的积分

    public String homeworkIcon; //获得的奖品图标

    public String homeworkIconDesc; // 获得奖品后的描述文字

    public String homeworkProUrl; // 获得的奖品属于道具时的接口

    public String homeworkProDesc; // 获得的奖品属于道具时的文字说明

    public int totalScore;      //获得的总积分

    public int rightNum;        //作业正确的题目个数

    public int totalConsumed;   //完成作业后获得的时长

    public List questionList;

    public String coinReward;

    public Long coinPlus;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            if(jsonObject.has("data")){
                JSONObject data = jsonObject.optJSONObject("data");
                // optDouble returns NaN for a missing key and the cast keeps it, so an absent
                // rightRate or classRightRate reads as NaN rather than 0.
                rightRate = (float) data.optDouble("rightRate");
                classRightRate = (float) data.optDouble("classRightRate");
                subjectiveAwardScore = data.optLong("subjectiveAwardScore");
                objectiveAwardScore = data.optLong("objectiveAwardScore");
                submitRank = data.optInt("submitRank");
                myRightrateRank = data.optInt("myRightrateRank");
                redoQuestionNum = data.optInt("redoQuestionNum");
                // Only the value 1 counts as viewed; 0, 2 or a missing key all give false.
                isViewed = data.optInt("isViewed") == 1;
                consuming = data.optLong("consuming");
                incScore = data.optInt("incScore");

                totalScore = data.optInt("totalScore");
                rightNum = data.optInt("rightNum");
                totalConsumed = data.optInt("totalConsumed");
                coinReward = data.optString("coinReward");
                // optLong yields 0 when coinPlus is missing, so this boxed field is never left
                // null by a parse that reaches here.
                coinPlus = data.optLong("coinPlus");
                JSONObject object = data.optJSONObject("redFlowerHomework");
                // Without a redFlowerHomework object the four reward fields are not touched and
                // keep their previous values.
                if(object != null){
                    homeworkIcon = object.optString("homeworkIcon");
                    homeworkIconDesc = object.optString("homeworkIconDesc");
                    homeworkProDesc = object.optString("homeworkProDesc");
                    homeworkProUrl = object.optString("homeworkProUrl");
                }

                // A new list replaces the old one on each parse that reaches data, even when
                // questionList is absent.
                questionList = new ArrayList();
                JSONArray questionArray = data.optJSONArray("questionList");
                if (questionArray != null){
                    // One counter runs across the whole list. A question with a questionList array
                    // numbers only its children, while one without it takes the number itself.
                    // Example: A with children a1 and a2, then B without children, gives a1=1,
                    // a2=2, B=3, and A keeps sequenceNo 0.
                    int sequenceNo = 0;
                    for(int i = 0; i < questionArray.length(); i++ ){
                        JSONObject itemObject = questionArray.optJSONObject(i);
                        if(itemObject != null){
                            QuestionItem questionItem = new QuestionItem();
                            questionItem.questionID = itemObject.optString("questionID");
                            questionItem.questionType = itemObject.optInt("questionType");
                            questionItem.correctScore = itemObject.optInt("correctScore");
                            questionItem.isAnswerAudio = itemObject.optInt("isAnswerAudio"); //是否有解析
                            questionItem.isQuestionAudio = itemObject.optInt("isQuestionAudio"); //是否有题目音频
                            // Children are read one level deep; a child's own questionList is not
                            // read.
                            questionItem.children = new ArrayList();
                            JSONArray childArry = itemObject.optJSONArray("questionList");
                            // An empty child array still counts as having children, so that parent
                            // gets no number and adds none.
                            if ( childArry != null){
                                for(int k = 0; k < childArry.length(); k++ ){
                                    JSONObject childObject = childArry.optJSONObject(k);
                                    if(childObject != null){
                                        QuestionItem item = new QuestionItem();
                                        item.questionID = childObject.optString("questionID");
                                        item.questionType = childObject.optInt("questionType");
                                        item.correctScore = childObject.optInt("correctScore");
                                        item.isAnswerAudio = childObject.optInt("isAnswerAudio"); //是否有解析
                                        item.isQuestionAudio = childObject.optInt("isQuestionAudio"); //是否有题目音频
                                        item.sequenceNo = ++sequenceNo;
                                        questionItem.children.add(item);
                                    }
                                }
                            }else{
                                questionItem.sequenceNo = ++sequenceNo;
                            }

                            questionList.add(questionItem);
                        }
                    }

                }
            }
        }
    }
    /**
     * Checks only top-level items through QuestionItem.hasAudio, so children's audio flags are not
     * examined. Every element is cast to QuestionItem, and the result is false when questionList
     * is null or empty.
     */
    public boolean hasAudioQuestion(){
        if(questionList != null){
            for(Object object:questionList){
                QuestionItem questionItem = (QuestionItem) object;
                if(questionItem.hasAudio()){
                    return true;
                }
            }

            return false;
        }

        return false;
    }

}
