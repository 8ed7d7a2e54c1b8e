/*
 * Models a gym question and builds it from JSON: parse reads one object, filling ids, texts,
 * media, options and answers, and parseList maps an array through parse into a list, empty for a
 * null array. isRight compares the player's answer with answer, and isSolved gives the same
 * result. Some keys fall back to ones read earlier, so the order of reads in parse matters.
 */
package com.cyvorio.wb.student.base.data.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gym question (PK, training, analysis): a choice question with options, or type "7", a word
 * with blanks ("_") to fill from the letters in blankOptions. answer is the right option key or
 * word, userAnswer what the player gave.
 */
public class Question implements Serializable {
    public String id;
    public String questionId;
    /** "7" is a word-blank question. */
    public String type;
    public int questionType;
    public String title;
    public String imageUrl;
    public String audioUrl;
    public String mediaUrl;
    public List<QuestionOption> options = new ArrayList<QuestionOption>();
    public String blankContent;
    public String blankOptions;
    public String answer;
    public String rightAnswer;
    public String userAnswer;
    public String tip;
    public String hint;
    public String analysis;
    public String extraInfo;
    /** Whose question it is in a PK, "0" for nobody's. */
    public String ownerId;
    public boolean pkFinished;
    public boolean showEntrance;
    public String packageName;
    public String packageImage;
    public String wordId;
    public String wordPackageId;
    public String questionDim;

    /**
     * True only when userAnswer is non-empty and equals answer exactly, case included; an empty
     * userAnswer is never right even if answer is empty too.
     */
    public boolean isRight() {
        return !TextUtils.isEmpty(userAnswer) && userAnswer.equals(answer);
    }

    public boolean isSolved() {
        return isRight();
    }

    public static Question parse(JSONObject json) {
        Question question = new Question();
        // questionID is read first because id falls back to it: {"questionID":"q5"} without "id"
        // gives id "q5".
        question.questionId = json.optString("questionID");
        question.id = json.optString("id", question.questionId);
        question.type = json.optString("type");
        question.questionType = json.optInt("questionType");
        question.title = json.optString("title");
        question.imageUrl = json.optString("imageUrl");
        question.audioUrl = json.optString("audioUrl");
        question.mediaUrl = json.optString("mediaUrl");
        JSONArray options = json.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject optionJson = options.optJSONObject(i);
            QuestionOption option = new QuestionOption();
            option.key = optionJson.optString("key");
            option.content = optionJson.optString("content");
            // Each option is tagged with question.id, which must already be set here; in the
            // example above every option's questionId is "q5".
            option.questionId = question.id;
            question.options.add(option);
        }
        question.blankContent = json.optString("blankContent");
        question.blankOptions = json.optString("blankOptions");
        question.answer = json.optString("answer");
        // rightAnswer falls back to answer when absent, so answer is read just before it.
        question.rightAnswer = json.optString("rightAnswer", question.answer);
        question.userAnswer = json.optString("userAnswer");
        question.tip = json.optString("tip");
        question.hint = json.optString("hint");
        question.analysis = json.optString("analysis");
        question.extraInfo = json.optString("extraInfo");
        // Unlike the other strings, which default to empty, a missing ownerID defaults to "0".
        question.ownerId = json.optString("ownerID", "0");
        question.pkFinished = json.optBoolean("pkFinished");
        question.showEntrance = json.optBoolean("showEntrance");
        question.packageName = json.optString("packageName");
        question.packageImage = json.optString("packageImage");
        question.wordId = json.optString("wordID");
        question.wordPackageId = json.optString("wordPackageID");
        question.questionDim = json.optString("questionDim");
        return question;
    }

    /**
     * Never returns null; each array slot is handed to parse in order.
     */
    public static ArrayList<Question> parseList(JSONArray array) {
        ArrayList<Question> questions = new ArrayList<Question>();
        for (int i = 0; array != null && i < array.length(); i++) {
            questions.add(parse(array.optJSONObject(i)));
        }
        return questions;
    }
}
