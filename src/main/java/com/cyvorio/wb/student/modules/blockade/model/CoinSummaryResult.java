/*
 * Parses a coin summary response into three totals from the data object and a list of per-friend
 * FriendCoin entries. Every key is read with strict getters, so a missing key or wrong type throws
 * JSONException, which is caught and printed and leaves the later fields untouched.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinSummaryResult extends ApiResult implements Serializable {

    public int contribution;
    public List yesterdayDetails = new ArrayList();
    public int totalCoin;
    public int unclaimed;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            try {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                this.totalCoin = dataObj.getInt("totalCoin");
                this.contribution = dataObj.getInt("contribution");
                this.unclaimed = dataObj.getInt("unclaimed");
                JSONArray detailAry = dataObj.getJSONArray("yesterdayDetail");
                // Entries are gathered in a local list and assigned only after the loop completes,
                // so a failure part-way leaves yesterdayDetails at its earlier value rather than
                // holding a partial list.
                List details = new ArrayList();
                for (int i = 0; i < detailAry.length(); i++) {
                    JSONObject detailObj = detailAry.getJSONObject(i);
                    FriendCoin friendCoin = new FriendCoin();
                    friendCoin.userName = detailObj.getString("userName");
                    friendCoin.level = detailObj.getInt("level");
                    friendCoin.coinNum = detailObj.getInt("coinNum");
                    details.add(friendCoin);
                }
                this.yesterdayDetails = details;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
