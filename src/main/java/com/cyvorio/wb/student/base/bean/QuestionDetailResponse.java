/*
 * Builds one ExerciseInfo tree from a question response. parse unwraps data when present, or uses
 * the whole object, and hands it to parseQuestion. parseQuestion copies scalar fields, fills
 * string lists and audio clip lists, and recurses into itemList entries that carry their own
 * questionID. No isAvailable() check is made, so the tree is built for any response shape.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.base.db.model.ProgressInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail of one question, parsed into ExerciseInfo, whose field names do not all match the JSON
 * keys (content into questionContent, options into optionsJson). Go by the key.
 */
public class QuestionDetailResponse extends ApiResult implements Serializable {
    public ExerciseInfo question;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject object;
        if (jsonObject.has("data")) {
            object = jsonObject.optJSONObject("data");
        } else {
            object = jsonObject;
        }
        // The root gets an empty parent id; each nested sub-question later receives its parent's
        // questionID.
        question = parseQuestion(object, "");
    }

    /**
     * Entries of itemList split two ways. Those with questionID become child ExerciseInfo in
     * options; those without it become QuestionItem answer choices in questions, tagged with this
     * question's id. Example: Q1 with itemList [{questionID:Q1a}, {code:A, value:x}] gives
     * options=[Q1a with id Q1] and questions=[QuestionItem(A, x, Q1)].
     */
    private ExerciseInfo parseQuestion(JSONObject object, String parentId) {
        String childId = object.optString("questionID");
        ExerciseInfo exercise = new ExerciseInfo(childId);
        exercise.id = parentId;
        exercise.questionNo = object.optInt("questionNo");
        exercise.questionType = object.optInt("questionType");
        exercise.questionContent = object.optString("content");    //题目
        exercise.optionsJson = object.optString("options");
        exercise.rightAnswer = object.optString("rightAnswer");
        exercise.answer = object.optString("answer");
        // answerID lands in subtitle, and correctRate, read as an int, lands in total.
        exercise.subtitle = object.optString("answerID");
        exercise.serverId = object.optInt("serverId", 0);
        exercise.answerExplain = object.optString("answerExplain");
        exercise.sectionName = object.optString("sectionName");

        exercise.knowledgePoints = object.optString("knowledgePoints");
        exercise.correctScore = object.optInt("correctScore");
        exercise.total = object.optInt("correctRate");

        exercise.spendTime = object.optLong("spendTime", 0);
        exercise.sectionName = object.optString("sectionName");

        JSONArray sectionArray = object.optJSONArray("answers");
        if (sectionArray != null && sectionArray.length() > 0) {
            // Lists are created only if still null and only when the array has elements, so an
            // absent or empty array leaves the list as ExerciseInfo constructed it.
            if (exercise.answers == null) {
                exercise.answers = new ArrayList(sectionArray.length());
            }
            for (int i = 0; i < sectionArray.length(); i++) {
                exercise.answers.add(sectionArray.optString(i));
            }
        }
        JSONArray jsonArray = object.optJSONArray("correctAnswers");
        if (jsonArray != null && jsonArray.length() > 0) {
            if (exercise.sections == null) {
                exercise.sections = new ArrayList(jsonArray.length());
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String correct = jsonArray.optString(i);
                exercise.sections.add(correct);
            }
        }

        //题目语音
        JSONArray questionAudioArray = object.optJSONArray("questionAudio");
        // Each clip becomes a ProgressInfo: src as name, len as total (0 if missing), its
        // zero-based position as finished, score 0, and icon copying exercise.questionId. Three
        // clips give finished 0, 1, 2. These questionAudio clips go to rules, and the answerAudio
        // clips below go to chapters.
        if (questionAudioArray != null && questionAudioArray.length() > 0) {
            for (int i = 0; i < questionAudioArray.length(); i++) {
                JSONObject sectionObject = questionAudioArray.optJSONObject(i);
                ProgressInfo progress = new ProgressInfo();
                progress.name = sectionObject.optString("src");
                progress.total = sectionObject.optInt("len", 0);
                progress.finished = i;
                progress.score = 0;
                progress.icon = exercise.questionId;
                if (exercise.rules == null) {
                    exercise.rules = new ArrayList();
                }
                exercise.rules.add(progress);
            }
        }

        //习题解析
        JSONArray answerAudioArray = object.optJSONArray("answerAudio");
        if (answerAudioArray != null && answerAudioArray.length() > 0) {
            for (int i = 0; i < answerAudioArray.length(); i++) {
                JSONObject sectionObject = answerAudioArray.optJSONObject(i);
                ProgressInfo progress = new ProgressInfo();
                progress.name = sectionObject.optString("src");
                progress.total = sectionObject.optInt("len", 0);
                progress.finished = i;
                progress.score = 0;
                progress.icon = exercise.questionId;
                if (exercise.chapters == null) {
                    exercise.chapters = new ArrayList();
                }
                exercise.chapters.add(progress);
            }
        }

        JSONArray optionArray = object.optJSONArray("itemList");
        if (optionArray != null && optionArray.length() > 0) {
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject optionObject = optionArray.optJSONObject(i);
                if (optionObject.has("questionID")) {
                    if (exercise.options == null) {
                        exercise.options = new ArrayList();
                    }
					ExerciseInfo option = parseQuestion(optionObject, childId);
                    // A sub-question's own questionType is overwritten with its parent's, as read
                    // from the parent's JSON.
                    option.questionType = exercise.questionType;
                    exercise.options.add(option);
                }else{
                    if (exercise.questions == null) {
                        exercise.questions = new ArrayList();
                    }
                    // A choice is read from code and value, or failing that from itemCode and
                    // questionItem. An entry with neither is dropped, though questions is still
                    // created.
                    if (optionObject.has("code")) {
                        exercise.questions.add(new QuestionItem(optionObject.optString("code"), optionObject.optString("value"), childId));
                    } else if (optionObject.has("itemCode")) {
                        exercise.questions.add(new QuestionItem(optionObject.optString("itemCode"), optionObject.optString("questionItem"), childId));
                    }
                }
            }
        }
        // Recursion ends at any entry whose itemList is absent, empty or holds no questionID
        // entries.
        return exercise;
    }
}
