/*
 * Parses a PK match response into public fields. parse first lets ApiResult read the common
 * envelope. Then, when the result is available and contains a data key, it copies the string
 * fields from data and builds one PkPlayerInfo each for the self and opponent entries.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

/**
 * PK赛信息
 */
public class PkInfo extends ApiResult implements Serializable {
    public String hurdleName;
    public String pkState;
    public String coinNum;
    public String stealInfo;
    public String praise;
    public String action;
    public PkPlayerInfo self;
    public PkPlayerInfo opponent;

    /**
     * Missing keys do not throw, because optString and optInt fall back to their defaults.
     */
    private PkPlayerInfo parsePlayerInfo(JSONObject perJson) {
        PkPlayerInfo playerInfo = new PkPlayerInfo(this);
        playerInfo.rightNum = perJson.optString("rightNum");
        playerInfo.totalNum = perJson.optString("totalNum");
        playerInfo.totalConsumed = perJson.optInt("totalConsumed");
        playerInfo.headPhoto = perJson.optString("headPhoto");
        playerInfo.userName = perJson.optString("userName");
        return playerInfo;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // On an unavailable result or a missing data key, every field declared here stays null.
        if (!isAvailable() || !jsonObject.has("data")) {
            return;
        }
        JSONObject dataJson = jsonObject.optJSONObject("data");
        stealInfo = dataJson.optString("stealInfo");
        praise = dataJson.optString("praise");
        coinNum = dataJson.optString("coinNum");
        pkState = dataJson.optString("pkState");
        action = dataJson.optString("action");
        hurdleName = dataJson.optString("hurdleName");
        JSONObject selfJson = dataJson.optJSONObject("self");
        // Each PkPlayerInfo keeps a reference back to this PkInfo.
        self = parsePlayerInfo(selfJson);
        JSONObject oppJson = dataJson.optJSONObject("opponent");
        opponent = parsePlayerInfo(oppJson);
    }
}
