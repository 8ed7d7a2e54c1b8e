/*
 * Parses an opened box's reward after the base ApiResult parse: coins, diamonds, and word packages
 * through WpListItem.parseList.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

import java.util.List;

/**
 * What an opened box gave: coins, diamonds and word packages.
 */
public class GymAwardInfo extends ApiResult {
    public int coin;
    public int diamond;
    public List wpList;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // When the call failed or data is missing, all three fields keep their defaults: 0, 0 and
        // null.
        if (!isSuccess() || data == null) {
            return;
        }
        coin = data.optInt("coin");
        diamond = data.optInt("diamond");
        wpList = WpListItem.parseList(data.optJSONArray("wpList"));
    }
}
