/*
 * Parses a trophy ranking after the base ApiResult parse, reading the player's row and the list
 * through GymRankItem.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A trophy ranking and the player's own row.
 */
public class GymRankListResult extends ApiResult {
    public GymRankItem myRank;
    public List rankList = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // On failure, rankList keeps its initial empty list and myRank stays null; on success,
        // myRank is still null when the answer has no myRank.
        if (isSuccess() && data != null) {
            myRank = GymRankItem.parse(data.optJSONObject("myRank"));
            rankList = GymRankItem.parseList(data.optJSONArray("rankList"));
        }
    }
}
