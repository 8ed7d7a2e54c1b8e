/*
 * Parses the result of submitting a hurdle into score, coin and progress counts from data plus an
 * optional scoreOver pair comparing the player with an opponent. Everything runs only when
 * isAvailable() is true. getJSONObject throws JSONException when data is missing, and the catch
 * prints it and leaves every field at its earlier value.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.ItemData;
import com.cyvorio.wb.student.base.bean.ItemPair;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HurdleSubmitResult extends ApiResult implements Serializable {

    public int addCount;
    public int addRight;
    public int addScore;
    public int coin;
    public int collectedStar;
    public int incrScore;
    public int level;
    public ItemPair scoreOver;
    public int score;
    public String hurdleID;
    public String url;
    public int totalConsumed;
    public int rightNum;
    public int totalNum;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            try {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                this.collectedStar = dataObj.optInt("collectedStar");
                this.incrScore = dataObj.optInt("incrScore");
                this.totalConsumed = dataObj.optInt("totalConsumed");
                this.rightNum = dataObj.optInt("rightNum");
                this.totalNum = dataObj.optInt("totalNum");
                this.hurdleID = dataObj.optString("hurdleID");
                this.level = dataObj.optInt("level");
                this.score = dataObj.optInt("score");
                this.coin = dataObj.optInt("coin");
                this.url = dataObj.optString("url");
                // These three response keys are all lowercase, while the fields they fill are
                // camel case.
                this.addCount = dataObj.optInt("addcount");
                this.addRight = dataObj.optInt("addright");
                this.addScore = dataObj.optInt("addscore");
                // scoreOver is built only when present; otherwise it stays null or keeps its
                // earlier value.
                JSONObject overJo = dataObj.optJSONObject("scoreOver");
                if (overJo != null) {
                    // The generic ItemPair and ItemData slots are reused: type takes
                    // classRankChange, and on each side id is studentID, title is userName,
                    // content is headPhoto, time is score and count is rank.
                    scoreOver = new ItemPair();
                    scoreOver.type = overJo.optInt("classRankChange");

                    JSONObject selfJo = overJo.optJSONObject("self");
                    ItemData selfData = new ItemData();
                    selfData.id = selfJo.optInt("studentID");
                    selfData.title = selfJo.optString("userName");
                    selfData.content = selfJo.optString("headPhoto");
                    selfData.time = selfJo.optLong("score");
                    selfData.count = selfJo.optInt("rank");
                    // first always holds the player's own entry and second the opponent's, so
                    // readers must keep that order.
                    scoreOver.first = selfData;

                    JSONObject oppoJo = overJo.optJSONObject("oppo");
                    ItemData oppoData = new ItemData();
                    oppoData.id = oppoJo.optInt("studentID");
                    oppoData.title = oppoJo.optString("userName");
                    oppoData.content = oppoJo.optString("headPhoto");
                    oppoData.time = oppoJo.optLong("score");
                    oppoData.count = oppoJo.optInt("rank");
                    scoreOver.second = oppoData;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
