package com.cyvorio.wb.student.base.db.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ExerciseInfo implements Serializable {
    public String questionId;
    public String id;
    public String questionContent;
    public String subtitle;
    public String sectionName;
    public String url;
    public String optionsJson;
    public String knowledgePoints;
    public String rightAnswer;
    public String answer;
    public int serverId;
    public int type;
    public int questionNo;
    public int total;
    public int questionType;
    public int correctScore;
    public long spendTime;
    public long endTime;
    public String answerExplain;
    public String content;
    public String summary; // 题目来源
    public boolean isPublic; //是否公共的
    public boolean isShared;
    /**
     * homeworkId starts as "0", not null.
     */
    public String homeworkId = "0";

    public List answers;
    public List rules;
    public List chapters;
    public List sections;
    public List<QuestionItem> questions;
    public List images;
    public List extras;
    public List options;
    public List imageList; // 答案图片（本地路径）

    public boolean isSelected = false; // 是否选中
    public boolean removedFromErrorNote = false; // 已移出错题本
    public StringBuffer behaviourBuffer = new StringBuffer();
    public StringBuffer savedAnswerBuffer = new StringBuffer();

    public ExerciseInfo(){

    }

    /**
     * This constructor fills questionId, not id.
     */
    public ExerciseInfo(String questionId){
        this.questionId = questionId;
    }

    /**
     * True only if answer and rightAnswer are both non-empty and answer equals one whole tag of
     * rightAnswer, ignoring case. For example, rightAnswer "A||b" with answer "B" match, but answer
     * "A" does not match rightAnswer "AB||c".
     */
    public boolean isAnswerRight(){
        if(!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(rightAnswer)){
            String s = rightAnswer;
            // 标签以 || 分隔
            String[] rightAnswers = s.split("\\|\\|");
            for(String tag : rightAnswers){
                if (answer.equalsIgnoreCase(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null list and an empty list both count as having none.
     */
    public boolean hasChapters() {
        return chapters != null && chapters.size() > 0;
    }

    public boolean hasRules() {
        return rules != null && rules.size() > 0;
    }
}
