/*
 * Parses a friend ranking response into rule texts and a list of RankedFriend entries built by
 * parseFriend. friends stays null until a response with data is parsed, and each such parse
 * replaces it with a new list.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendRankResult extends ApiResult implements Serializable {

    public List friends;
    public String rule;
    public String ruleDetail;

    /**
     * Maps one JSON object to a RankedFriend constructed with this result as its argument. rank,
     * studentID and coinNum are kept as strings, and a null input gives null.
     */
    private RankedFriend parseFriend(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        RankedFriend friend = new RankedFriend(this);
        friend.rank = jo.optString("rank");
        friend.headPhoto = jo.optString("headPhoto");
        friend.userName = jo.optString("userName");
        friend.school = jo.optString("school");
        friend.studentID = jo.optString("studentID");
        friend.coinNum = jo.optString("coinNum");
        friend.isWin = jo.optInt("isWin");
        friend.isRevenge = jo.optInt("isRevenge");
        friend.isSteal = jo.optInt("isSteal");
        friend.clickAble = jo.optInt("clickAble");
        return friend;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            if (jsonObject.has("data")) {
                JSONObject t = jsonObject.optJSONObject("data");
                rule = t.optString("rule");
                ruleDetail = t.optString("ruleDetail");
                JSONArray friendsAry = t.optJSONArray("friends");
                friends = new ArrayList();
                if (friendsAry != null) {
                    for (int i = 0; i < friendsAry.length(); i++) {
                        // optJSONObject yields null for non-object elements, which are skipped, so
                        // the list never holds the null that parseFriend can return.
                        JSONObject friendJo = friendsAry.optJSONObject(i);
                        if (friendJo != null) {
                            friends.add(parseFriend(friendJo));
                        }
                    }
                }
            }
        }
    }
}
