/*
 * Parses a friend contribution response into a total and a list of FriendCoin entries. It returns
 * early when isAvailable() is false or when the data object or friends array is absent.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendContributionResult extends ApiResult implements Serializable {


    public int totalContribution;
    public List friends = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        if (!isAvailable()) {
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return;
        }
        totalContribution = data.optInt("totalContribution");
        JSONArray friendsArray = data.optJSONArray("friends");
        if (friendsArray == null) {
            return;
        }
        // Each element has its own try, so a non-object element is printed and skipped while the
        // rest are still read. Entries are appended to friends without clearing it first.
        for (int i = 0; i < friendsArray.length(); i++) {
            try {
                JSONObject friendobj = friendsArray.getJSONObject(i);
                FriendCoin fc = new FriendCoin();
                fc.coinNum = friendobj.optInt("coinNum");
                fc.level = friendobj.optInt("level");
                fc.userName = friendobj.optString("userName");
                friends.add(fc);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
