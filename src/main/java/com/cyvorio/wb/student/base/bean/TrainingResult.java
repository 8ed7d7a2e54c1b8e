package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.gym.GymPkRewardInfo;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a training or a repair: words trained or repaired, mastered and still wrong words
 * (GymWordItem), the packages that rose a rank (WordPackageInfo) and a skill reward.
 */
public class TrainingResult extends ApiResult {
    public int trainedCount;
    public int repairedCount;
    public List masteredWords = new ArrayList();
    public List wrongWords = new ArrayList();
    public List updatedWordCards = new ArrayList();
    public GymPkRewardInfo rewardInfo;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        trainedCount = data.optInt("trainedCount");
        repairedCount = data.optInt("repairedCount");
        masteredWords = GymBeanParser.parseWords(data.optJSONArray("masteredWords"));
        wrongWords = GymBeanParser.parseWords(data.optJSONArray("wrongWords"));
        updatedWordCards = WordPackageInfo.parseList(data.optJSONArray("updatedWordCards"));
        rewardInfo = GymBeanParser.parseReward(data.optJSONObject("rewardInfo"));
    }
}
