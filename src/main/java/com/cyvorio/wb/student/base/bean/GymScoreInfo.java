/*
 * Maps the player's score object to a GymScoreInfo; GymMainData.parse fills userInfo this way.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The player's gym scores: coins, score, level and experience, trophies (rankScore) and power.
 */
public class GymScoreInfo implements Serializable {
    public int coin;
    public int score;
    public int level;
    public int experience;
    public int rankScore;
    public int power;

    public static GymScoreInfo parse(JSONObject json) {
        // A null object gives null, so callers check the result. A present object with missing
        // keys gives 0 for each field.
        if (json == null) {
            return null;
        }
        GymScoreInfo info = new GymScoreInfo();
        info.coin = json.optInt("coin");
        info.score = json.optInt("score");
        info.level = json.optInt("level");
        info.experience = json.optInt("experience");
        info.rankScore = json.optInt("rankScore");
        info.power = json.optInt("power");
        return info;
    }
}
