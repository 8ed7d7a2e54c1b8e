package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A training's questions, with the training id (or the repair's question set id) to submit them
 * under and the damaged words (GymWordItem) being repaired.
 */
public class WordPackage extends ApiResult {
    public String trainId;
    public String questionSetId;
    public List questionList = new ArrayList();
    public List wrongWords = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        trainId = data.optString("trainID");
        questionSetId = data.optString("questionSetID");
        questionList = Question.parseList(data.optJSONArray("questionList"));
        wrongWords = GymBeanParser.parseWords(data.optJSONArray("wrongWords"));
    }
}
