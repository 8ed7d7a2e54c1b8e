package com.cyvorio.wb.student.base.db.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ExerciseInfo implements Serializable {
    public String questionId;
    public String id;
    public String name;
    public String subtitle;
    public String note;
    public String url;
    public String cover;
    public String source;
    public String tags;
    public String keyword;
    public int level;
    public int type;
    public int count;
    public int total;
    public int status;
    public int score;
    public long startTime;
    public long endTime;
    public String description;
    public String content;
    public String summary; // 题目来源
    public boolean isPublic; //是否公共的
    public boolean isShared;
    /**
     * version starts as "0", not null.
     */
    public String version = "0";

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
    public StringBuffer questionBuffer = new StringBuffer();
    public StringBuffer answerBuffer = new StringBuffer();

    public ExerciseInfo(){

    }

    /**
     * This constructor fills questionId, not id.
     */
    public ExerciseInfo(String questionId){
        this.questionId = questionId;
    }

    /**
     * True only if keyword and tags are both non-empty and keyword equals one whole tag, ignoring
     * case. For example, tags "A||b" with keyword "B" match, but keyword "A" does not match tags
     * "AB||c".
     */
    public boolean containsKeyword(){
        if(!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(tags)){
            String s = tags;
            // 标签以 || 分隔
            String[] keywordArray = s.split("\\|\\|");
            for(String tag : keywordArray){
                if (keyword.equalsIgnoreCase(tag)) {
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
