/*
 * Builds one quiz question from JSON in its constructor, including its answer options as
 * QuestionItem objects. Every field uses lenient getters, so missing keys become empty strings or
 * 0.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.cyvorio.wb.student.base.db.model.QuestionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question implements Serializable {

    public String isRight;
    public String questionTitle;
    public String questionNo;
    public String questionType;
    public String content;
    public String answerExplain;
    public long spendTime;
    public String questionID;
    public String rightAnswer;
    public List<QuestionItem> items;

    public Question(JSONObject jo) {
        questionID = jo.optString("questionID");
        questionType = jo.optString("questionType");
        questionNo = jo.optString("questionNo");
        content = jo.optString("content");
        rightAnswer = jo.optString("rightAnswer");
        answerExplain = jo.optString("answerExplain");
        // questionID is assigned above this point because each QuestionItem below is created with
        // it.
        JSONArray itemsAry = jo.optJSONArray("itemList");
        items = new ArrayList();
        if (itemsAry != null && itemsAry.length() > 0) {
            for (int i = 0; i < itemsAry.length(); i++) {
                JSONObject itemJo = itemsAry.optJSONObject(i);
                // Only option objects that carry an itemCode are kept, so items can be shorter
                // than the array; questionTitle is never set here.
                if (itemJo.has("itemCode")) {
                    items.add(new QuestionItem(itemJo.optString("itemCode"), itemJo.optString("questionItem"), questionID));
                }
            }
        }
        isRight = jo.optString("isRight");
        spendTime = jo.optLong("spendTime");
    }
}
