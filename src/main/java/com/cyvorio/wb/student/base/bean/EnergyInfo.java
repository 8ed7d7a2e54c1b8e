/*
 * Holds the player's level, score, coin and energy figures parsed from a response. parse accepts
 * either a full response whose figures sit under "data", or the bare summary object itself, as
 * HurdleListResult passes it. hasEnoughEnergy then compares current energy with the per-hurdle
 * cost.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

/**
 * 体力相关信息
 */
public class EnergyInfo extends ApiResult {

    /** 探索等级 */
    public int level;

    /** 探索分数 */
    public long score;

    /** 金币数量*/
    public long coin;

    /** 当前体力 */
    public int energy;

    /** 体力上限 */
    public int energyCeiling;

    /** 消耗体力 */
    public int consumed;

    /** 体力恢复时间间隔 */
    public int energyRecoverInterval;

    /** 体力恢复量 */
    public int energyRecoverAdditive;

    /** 分页加载关卡中闯关消耗体力值 */
    public int energyConsumePerHurdle;

    /** 距离下次升级的剩余探索分数*/
    public int promoteScore;

    /** 累计任务完成数 */
    public int taskCompleteNum;

    /** 每日首次完成体力奖励点阵数 */
    public int unReceivedEnergy;

    /** 攒体力任务说明文字 */
    public String taskExplain;

    /** 金币使用说明 */
    public String coinExplain;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // When there is no "data" key, the same object is read directly. Every missing field then
        // falls to 0 or an empty string through the opt getters.
        if (jsonObject.has("data")) {
            jsonObject = jsonObject.optJSONObject("data");
        }

        level = jsonObject.optInt("level");
        score = jsonObject.optLong("score");
        coin = jsonObject.optLong("coin");
        energy = jsonObject.optInt("energy");
        energyCeiling = jsonObject.optInt("energyCeiling");
        // Unlike the other fields, this value is read from the key "mConsumed", not "consumed".
        consumed = jsonObject.optInt("mConsumed");
        energyRecoverInterval = jsonObject.optInt("energyRecoverInterval");
        energyRecoverAdditive = jsonObject.optInt("energyRecoverAdditive");
        energyConsumePerHurdle = jsonObject.optInt("energyConsumePerHurdle");
        promoteScore = jsonObject.optInt("promoteScore");
        taskCompleteNum = jsonObject.optInt("taskCompleteNum");
        unReceivedEnergy = jsonObject.optInt("unReceivedEnergy");
        taskExplain = jsonObject.optString("taskExplain");
        coinExplain = jsonObject.optString("coinExplain");
    }

    /**
     * True when current energy covers one hurdle. Energy 5 against a cost of 5 passes and 4 does
     * not; with the cost at 0, any non-negative energy passes.
     */
    public boolean hasEnoughEnergy() {
        return energy >= energyConsumePerHurdle;
    }
}
