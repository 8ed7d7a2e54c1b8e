/*
 * Parses the energy friends response into energy totals and a list of EnergyFriend objects. parse
 * does nothing beyond the base parse unless isAvailable() is true and a data key exists. The
 * static parseEnergyFriend maps one JSON object with lenient getters, so missing keys default to 0
 * or an empty string.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnergyFriendsResult extends ApiResult implements Serializable {

    public List friends = new ArrayList();
    public int energyCeiling;
    public int energy;
    public int sendTimes;

    public static EnergyFriend parseEnergyFriend(JSONObject jo) {
        EnergyFriend friend = new EnergyFriend();
        friend.studentID = jo.optInt("studentID");
        friend.userName = jo.optString("userName");
        friend.headPhoto = jo.optString("headPhoto");
        friend.level = jo.optInt("level");
        friend.score = jo.optInt("score");
        friend.receiveAble = jo.optInt("receiveAble");
        friend.sendAble = jo.optInt("sendAble");
        return friend;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (!isAvailable()) {
            return;
        }
        if (jsonObject.has("data")) {
            try {
                JSONObject data = jsonObject.optJSONObject("data");
                this.energy = data.optInt("energy");
                this.energyCeiling = data.optInt("energyCeiling");
                this.sendTimes = data.optInt("sendTimes");
                JSONArray friendsArray = data.optJSONArray("list");
                // The list is cleared before filling, so parsing again replaces entries rather
                // than appending, and a null list array leaves it empty.
                friends.clear();
                for (int i = 0; friendsArray != null && i < friendsArray.length(); i++) {
                    // getJSONObject throws on a non-object element, and the catch below then ends
                    // the loop while keeping the entries added so far.
                    friends.add(parseEnergyFriend(friendsArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
