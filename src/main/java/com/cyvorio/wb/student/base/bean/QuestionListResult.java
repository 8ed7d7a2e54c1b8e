/*
 * Parses a question-list response into ExerciseInfo objects, one per element of the "data" array.
 * Each question can carry answer lists, option rows from itemList as QuestionItem, and
 * sub-questions from questionList, each a nested ExerciseInfo with its own options. Parsing runs
 * only on success with an array under data, and stops at the first JSONException while keeping
 * what was built so far.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.QuestionItem;

/**
 * ExerciseInfo fields are reused for question data: subtitle holds answerID, questionContent
 * content, summary contentSource and total correctRate.
 */
public class QuestionListResult extends ApiResult implements Serializable {

    public List questions;

    public int count;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isSuccess()) {
            if (jsonObject.has("data")) {
                JSONArray datas = jsonObject.optJSONArray("data");
                // questions is created only when data is an array. Otherwise it keeps its earlier
                // value, which is null on a fresh object.
                if (datas != null) {
                    questions = new ArrayList();
                    ExerciseInfo exerciseInfo;
                    JSONObject item = null;
                    // The try wraps the whole loop, so a JSONException at element i stops parsing
                    // there, and elements 0 to i-1 remain in questions.
                    try {
                        for (int i = 0; i < datas.length(); i++) {
                            item = (JSONObject) datas.get(i);
                            exerciseInfo = new ExerciseInfo();
                            exerciseInfo.subtitle = item.optString("answerID");
                            exerciseInfo.homeworkId = item.optString("homeworkID");
                            exerciseInfo.id = item.optString("questionID");
                            exerciseInfo.questionType = item.optInt("questionType");
                            exerciseInfo.questionNo = item.optInt("questionNo");
                            exerciseInfo.questionContent = item.optString("content");
                            exerciseInfo.answer = item.optString("answer");
                            exerciseInfo.rightAnswer = item.optString("rightAnswer");
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so answers stays unset in either case.
                            if (!item.isNull("answers")) {
                                JSONArray answers = item.optJSONArray("answers");
                                List list = new ArrayList();
                                for (int j = 0; j < answers.length(); j++) {
                                    list.add((String) answers.get(j));
                                }
                                exerciseInfo.answers = list;
                            }
                            // The correct answers are stored in sections, reusing that field, in
                            // the order the array lists them.
                            if (!item.isNull("correctAnswers")) {
                                JSONArray correctAnswers = item.optJSONArray("correctAnswers");
                                List list = new ArrayList();
                                for (int j = 0; j < correctAnswers.length(); j++) {
                                    list.add((String) correctAnswers.get(j));
                                }
                                exerciseInfo.sections = list;
                            }
                            exerciseInfo.answerExplain = item.optString("answerExplain");
                            exerciseInfo.correctScore = item.optInt("correctScore");
                            // correctRate is read as an int into total, so a fractional value such
                            // as 0.75 becomes 0.
                            exerciseInfo.total = item.optInt("correctRate");
                            exerciseInfo.summary = item.optString("contentSource");
                            // Each flag is true only for exactly 1; 0, 2 or a missing key all give
                            // false.
                            exerciseInfo.isPublic = item.optInt("isPraise") == 1;
                            exerciseInfo.isShared = item.optInt("isRecommend") == 1;
                            // Each sub-question becomes a lighter ExerciseInfo with only its own
                            // fields and option rows. Together they form the options list of the
                            // parent question.
                            if (!item.isNull("questionList")) {
                                JSONArray questionList = item.optJSONArray("questionList");
                                List options = new ArrayList();
                                for (int j = 0; j < questionList.length(); j++) {
                                    JSONObject questionItem = (JSONObject) questionList.get(j);
                                    ExerciseInfo optionItem = new ExerciseInfo();
                                    optionItem.id = questionItem.optString("questionID");
                                    optionItem.questionContent = questionItem.optString("content");
                                    optionItem.questionType = questionItem.optInt("questionType");
                                    optionItem.rightAnswer = questionItem.optString("rightAnswer");
                                    optionItem.answerExplain = questionItem.optString("answerExplain");
                                    optionItem.questionNo = questionItem.optInt("questionNo");
                                    optionItem.summary = questionItem.optString("contentSource");
                                    optionItem.subtitle = questionItem.optString("answerID");
                                    optionItem.answer = questionItem.optString("answer");
                                    JSONArray itemInfos = questionItem.optJSONArray("itemList");
                                    // This local list shadows the questions field only inside this
                                    // block. The add after the item loops still targets the field.
                                    List questions = new ArrayList();
                                    // A sub-question without itemList gets an empty questions
                                    // list, not null.
                                    for (int k = 0; itemInfos != null && k < itemInfos.length(); k++) {
                                        JSONObject infoObject = (JSONObject) itemInfos.get(k);
                                        QuestionItem questionItemInfo = new QuestionItem();
                                        questionItemInfo.optionId = infoObject.optString("itemCode");
                                        questionItemInfo.value = infoObject.optString("questionItem");
                                        questions.add(questionItemInfo);
                                    }
                                    optionItem.questions = questions;
                                    options.add(optionItem);
                                }
                                exerciseInfo.options = options;
                            }
                            // Option rows of the question itself: itemCode becomes optionId and
                            // questionItem becomes value, kept in array order.
                            if (!item.isNull("itemList")) {
                                JSONArray itemInfos = item.optJSONArray("itemList");
                                List questionItems = new ArrayList();
                                QuestionItem questionItem;
                                JSONObject questionItemObject;
                                for (int j = 0; j < itemInfos.length(); j++) {
                                    questionItemObject = itemInfos.optJSONObject(j);
                                    questionItem = new QuestionItem();
                                    questionItem.optionId = questionItemObject.optString("itemCode");
                                    questionItem.value = questionItemObject.optString("questionItem");
                                    questionItems.add(questionItem);
                                }
                                exerciseInfo.questions = questionItems;
                            }
                            questions.add(exerciseInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
