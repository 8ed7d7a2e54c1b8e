/*
 * Parses a homework response into a list of ExerciseInfo questions plus summary score fields.
 * parse reads the homework id first, then parseQuestionList turns each entry of data.questionList
 * into an ExerciseInfo through parseQuestion, which calls itself for each entry of a question's
 * own questionList. missingQuestionCount is shared across this recursion and counts questions that
 * have no sub-questions. It becomes totalCount when the response has no totalCount key.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.ProgressInfo;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.QuestionItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkInfo extends ApiResult implements Serializable {
    public String homeworkId; // 作业id
    public int totalCount; // 题目个数
    public int missingQuestionCount = 0; // 无子题的题目数量，作为 totalCount 的默认值
    public List questionList; // 题目列表
    public List questionGroup; // 答题卡用的题目组（闯关结果页填写）
    /**
     * Stays 0 unless data carries a questionSetID key.
     */
    public int questionSetId = 0; // 作业包id
    /**
     * Starts at 300 (5 * 60) and is replaced only when data carries a timeLimit key.
     */
    public int timeLimit = 5 * 60; // 限定时间
    public int incScore;
    public int totalScore;
    public int rightNum;
    public int totalConsumed;

    /**
     * groupId and parentStatus come from the caller: top-level questions get "" and -1, and
     * sub-questions get their parent's questionId and questionType. Each array-valued key fills
     * its list only when the array is present and non-empty; otherwise the list is left as
     * ExerciseInfo's constructor set it.
     */
    private ExerciseInfo parseQuestion(JSONObject object, String groupId, int parentStatus) {
        String questionId = object.optString("questionID");
        ExerciseInfo exerciseInfo = new ExerciseInfo(questionId);
        // Read into a local so it can be passed to the sub-questions as their type.
        int questionType = object.optInt("questionType");
        // Questions copy homeworkId, so parse must set homeworkId before parsing any questions.
        exerciseInfo.homeworkId = homeworkId;
        exerciseInfo.id = groupId;
        exerciseInfo.type = parentStatus;
        exerciseInfo.questionNo = object.optInt("questionNo");
        exerciseInfo.questionType = object.optInt("questionType");
        exerciseInfo.questionContent = object.optString("content");
        exerciseInfo.summary = object.optString("contentSource");
        exerciseInfo.optionsJson = object.optString("options");
        exerciseInfo.rightAnswer = object.optString("rightAnswer");
        exerciseInfo.answer = object.optString("answer");
        // The ExerciseInfo fields do not mirror the JSON keys: answerID goes into subtitle, and
        // errorAnswerID goes into url.
        exerciseInfo.subtitle = object.optString("answerID");
        exerciseInfo.url = object.optString("errorAnswerID");
        exerciseInfo.serverId = object.optInt("serverId", 0);
        exerciseInfo.answerExplain = object.optString("answerExplain");
        exerciseInfo.sectionName = object.optString("sectionName");
        exerciseInfo.knowledgePoints = object.optString("knowledgePoints");
        exerciseInfo.correctScore = object.optInt("correctScore");
        // correctRate is stored in total.
        exerciseInfo.total = object.optInt("correctRate");
        exerciseInfo.spendTime = object.optLong("spendTime", 0);
        exerciseInfo.sectionName = object.optString("sectionName");
        // Only the value 1 counts as true; any other value, including a missing key, gives false.
        exerciseInfo.isPublic = object.optInt("isPraise") == 1;
        exerciseInfo.isShared = object.optInt("isRecommend") == 1;

        if (object.has("answers"))

        {
            JSONArray itemArray = object.optJSONArray("answers");

            if (itemArray != null && itemArray.length() > 0) {
                // The list is created, sized to the array, only when it is still null; an existing
                // list has the strings appended.
                if (exerciseInfo.answers == null) {
                    exerciseInfo.answers = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    exerciseInfo.answers.add(itemArray
                            .optString(h));
                }
            }
        }

        if (object.has("correctAnswers"))

        {
            // correctAnswers strings are stored in sections.
            JSONArray itemArray = object.optJSONArray("correctAnswers");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.sections == null) {
                    exerciseInfo.sections = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    exerciseInfo.sections.add(itemArray
                            .optString(h));
                }
            }
        }

        if (object.has("questionAudio"))

        {
            // Each audio entry becomes the imported db.model ProgressInfo, which shadows the bean
            // of the same name in this package. src is stored as name, len as total (0 if
            // missing), the position as finished, and the owning questionId as icon.
            JSONArray itemArray = object.optJSONArray("questionAudio");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.rules == null) {
                    exerciseInfo.rules = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    JSONObject audioObject = itemArray.optJSONObject(h);
                    ProgressInfo exerciseAudio = new ProgressInfo();
                    exerciseAudio.name = audioObject
                            .optString("src");
                    exerciseAudio.total = audioObject.optInt("len", 0);
                    // finished records the entry's position, so the second clip gets 1.
                    exerciseAudio.finished = h;
                    exerciseAudio.score = 0;
                    exerciseAudio.icon = exerciseInfo.questionId;
                    exerciseInfo.rules.add(exerciseAudio);
                }
            }
        }

        if (object.has("answerAudio"))

        {
            // answerAudio follows the same mapping as questionAudio but fills chapters.
            JSONArray itemArray = object.optJSONArray("answerAudio");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.chapters == null) {
                    exerciseInfo.chapters = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    JSONObject audioObject = itemArray.optJSONObject(h);
                    ProgressInfo exerciseAudio = new ProgressInfo();
                    exerciseAudio.name = audioObject
                            .optString("src");
                    exerciseAudio.total = audioObject.optInt("len", 0);
                    exerciseAudio.finished = h;
                    exerciseAudio.score = 0;
                    exerciseAudio.icon = exerciseInfo.questionId;
                    exerciseInfo.chapters.add(exerciseAudio);
                }
            }
        }

        if (object.has("positiveList"))

        {
            // positiveList strings go into images, and negativeList strings below go into extras.
            JSONArray itemArray = object.optJSONArray("positiveList");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.images == null) {
                    exerciseInfo.images = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    String audioObject = itemArray.optString(h);
                    exerciseInfo.images.add(audioObject);
                }
            }
        }

        if (object.has("negativeList"))

        {
            JSONArray itemArray = object.optJSONArray("negativeList");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.extras == null) {
                    exerciseInfo.extras = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    String audioObject = itemArray.optString(h);
                    exerciseInfo.extras.add(audioObject);
                }
            }
        }

        if (object.has("itemList"))

        {
            // Each item becomes a QuestionItem built from itemCode, questionItem and the owning
            // questionId.
            JSONArray itemArray = object.optJSONArray("itemList");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.questions == null) {
                    exerciseInfo.questions = new ArrayList(
                            itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    JSONObject audioObject = itemArray.optJSONObject(h);
                    exerciseInfo.questions
                            .add(new QuestionItem(audioObject
                                    .optString("itemCode"), audioObject.optString("questionItem"), questionId));
                }
            }

        }

        // Sub-questions are parsed recursively with this question's id as their group id and its
        // type as their type. A missing or empty questionList adds 1 to missingQuestionCount.
        // Example: two top-level questions, the first with three sub-questions that have no lists
        // of their own and the second with none, give 3 + 1 = 4.
        if (object.has("questionList"))

        {
            JSONArray itemArray = object.optJSONArray("questionList");

            if (itemArray != null && itemArray.length() > 0) {
                if (exerciseInfo.options == null) {
                    exerciseInfo.options = new ArrayList(itemArray.length());
                }

                for (int h = 0; h < itemArray.length(); h++) {
                    JSONObject object1 = itemArray.optJSONObject(h);
                    ExerciseInfo exerciseInfo1 = parseQuestion(object1, questionId, questionType);
                    exerciseInfo.options.add(exerciseInfo1);
                }
            } else {
                missingQuestionCount += 1;
            }
        } else {
            missingQuestionCount += 1;
        }
        return exerciseInfo;
    }

    /**
     * Replaces questionList's contents only when the array is non-empty; a missing or empty array
     * leaves the previous list, or null, untouched.
     */
    private void parseQuestionList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            if (questionList != null) {
                questionList.clear();
            } else {
                questionList = new ArrayList();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                ExerciseInfo exerciseInfo = parseQuestion(object, "", -1);
                questionList.add(exerciseInfo);
            }
        }
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        // Fields are filled only for a successful response whose data is an object; otherwise they
        // keep their earlier values.
        if (isSuccess()) {
            if (json.has("data")) {
                JSONObject object = json.optJSONObject("data");

                if (object != null) {
                    // Reset before parsing the questions so that parsing this instance again does
                    // not add to the count from an earlier response.
                    missingQuestionCount = 0;
                    homeworkId = object.optString("homeworkID");
                    if (object.has("questionSetID")) {
                        questionSetId = object.optInt("questionSetID");
                    }
                    if (object.has("timeLimit")) {
                        timeLimit = object.optInt("timeLimit");
                    }

                    JSONArray jsonArray = object.optJSONArray("questionList");
                    parseQuestionList(jsonArray);
                    // Must run after parseQuestionList, because the fallback is the count that
                    // call builds; in the example above a response without totalCount gets 4.
                    totalCount = object.optInt("totalCount", missingQuestionCount);
                    // Missing score keys give 0.
                    incScore = object.optInt("incScore");
                    totalScore = object.optInt("totalScore");
                    rightNum = object.optInt("rightNum");
                    totalConsumed = object.optInt("totalConsumed");
                }
            }
        }

    }
}
