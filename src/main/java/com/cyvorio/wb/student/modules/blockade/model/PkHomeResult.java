/*
 * Parses the PK home response, only when isAvailable() is true and a data key exists. From data it
 * reads state, rank and friend flags, both players' BattleStats, the message pair and an optional
 * scoreOver pair. It then reads a long run of player and opponent fields from the top-level
 * response object. The static helpers tolerate null, so callers always get objects back.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.ItemData;
import com.cyvorio.wb.student.base.bean.ItemPair;

import java.io.Serializable;

import org.json.JSONObject;

public class PkHomeResult extends ApiResult implements Serializable {

    public int currentRank;
    public int isFriend;
    public BattleStats opponentStats;
    public ItemPair scoreOver;
    public int rankChange;
    public String pkState;
    public BattleStats selfStats;
    public MessageText message;
    public int addCoins;
    public int addIntegral;
    public int userIntegral;
    public String upperLimit;
    public int level;
    public String userName;
    public String headPhoto;
    public int gradeID;
    public String gradeName;
    public String school;
    public int rightRate;
    public int spendTime;
    public int rightNum;
    public int totalNum;
    public String pkUserName;
    public String pkHeadPhoto;
    public int pkGradeID;
    public String pkSchool;
    public int pkRightRate;
    public int pkSpendTime;
    public int pkRank;
    public int score;

    /**
     * A null input is swapped for an empty JSONObject, so the result is never null; every count is
     * then 0 and rank is the empty string from optString.
     */
    public static BattleStats parseBattleStats(JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        BattleStats stats = new BattleStats();
        stats.rightNum = jo.optInt("rightNum");
        stats.totalConsumed = jo.optInt("totalConsumed");
        stats.totalNum = jo.optInt("totalNum");
        stats.win = jo.optInt("win");
        stats.lose = jo.optInt("lose");
        stats.rank = jo.optString("rank");
        return stats;
    }

    /**
     * Uses the same null handling as parseBattleStats, so a missing msg object yields a
     * MessageText whose two texts are empty strings rather than null.
     */
    public static MessageText parseMessage(JSONObject jo) {
        if (jo == null) {
            jo = new JSONObject();
        }
        MessageText cap = new MessageText();
        cap.topMessage = jo.optString("top");
        cap.bottomMessage = jo.optString("bottom");
        return cap;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            JSONObject t = jsonObject.optJSONObject("data");
            // pkState is the decimal text of an integer: for example, 3 becomes "3", and a missing
            // key gives "0".
            this.pkState = "" + t.optInt("pkState");
            this.currentRank = t.optInt("currentRank");
            this.rankChange = t.optInt("rankChange");
            this.isFriend = t.optInt("isFriend");
            // selfStats, opponentStats and message are always non-null after this block, because
            // the helpers replace missing objects.
            this.selfStats = parseBattleStats(t.optJSONObject("self"));
            this.opponentStats = parseBattleStats(t.optJSONObject("opponent"));
            this.message = parseMessage(t.optJSONObject("msg"));
            // The scoreOver mapping matches HurdleSubmitResult: type is classRankChange, first is
            // the player and second the opponent, with id, title, content, time and count holding
            // studentID, userName, headPhoto, score and rank.
            JSONObject overObj = t.optJSONObject("scoreOver");
            if (overObj != null) {
                scoreOver = new ItemPair();
                scoreOver.type = overObj.optInt("classRankChange");

                JSONObject selfJo = overObj.optJSONObject("self");
                ItemData selfData = new ItemData();
                selfData.id = selfJo.optInt("studentID");
                selfData.title = selfJo.optString("userName");
                selfData.content = selfJo.optString("headPhoto");
                selfData.time = selfJo.optLong("score");
                selfData.count = selfJo.optInt("rank");
                scoreOver.first = selfData;

                JSONObject oppoJo = overObj.optJSONObject("oppo");
                ItemData oppoData = new ItemData();
                oppoData.id = oppoJo.optInt("studentID");
                oppoData.title = oppoJo.optString("userName");
                oppoData.content = oppoJo.optString("headPhoto");
                oppoData.time = oppoJo.optLong("score");
                oppoData.count = oppoJo.optInt("rank");
                scoreOver.second = oppoData;
            }
            // From here every field is read from jsonObject itself, not from data, so these keys
            // sit beside data at the top level of the response; missing ones default to 0 or an
            // empty string.
            this.addCoins = jsonObject.optInt("addCoins");
            this.addIntegral = jsonObject.optInt("addIntegral");
            this.userIntegral = jsonObject.optInt("userIntegral");
            this.upperLimit = jsonObject.optString("upperLimit");
            this.userName = jsonObject.optString("userName");
            this.headPhoto = jsonObject.optString("headPhoto");
            this.gradeID = jsonObject.optInt("gradeID");
            this.gradeName = jsonObject.optString("gradeName");
            this.school = jsonObject.optString("school");
            this.rightRate = jsonObject.optInt("rightRate");
            this.spendTime = jsonObject.optInt("spendTime");
            // Only these two keys, right_num and total_num, use snake case, while their fields are
            // camel case.
            this.rightNum = jsonObject.optInt("right_num");
            this.totalNum = jsonObject.optInt("total_num");
            this.pkUserName = jsonObject.optString("pkUserName");
            this.pkHeadPhoto = jsonObject.optString("pkHeadPhoto");
            this.pkGradeID = jsonObject.optInt("pkGradeID");
            this.pkSchool = jsonObject.optString("pkSchool");
            this.pkRightRate = jsonObject.optInt("pkRightRate");
            this.pkSpendTime = jsonObject.optInt("pkSpendTime");
            this.pkRank = jsonObject.optInt("pkRank");
            this.score = jsonObject.optInt("score");
            this.level = jsonObject.optInt("level");
        }
    }
}
