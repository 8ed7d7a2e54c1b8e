/*
 * Parses one hurdle's detail response into question set metadata, an optional energy summary, the
 * question list and the two players' info. parse fills only some fields: hurdleID, hurdleIndex,
 * groupIndex, courseSectionID, sectionName, subjectName, enabled and the two rank fields keep
 * their defaults unless set elsewhere.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.EnergyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HurdleDetailResult extends ApiResult implements Serializable {

    public String hurdleID;
    public int hurdleIndex;
    public int groupIndex;
    public String courseSectionID;
    public String sectionName;
    public String subjectName;
    public EnergyInfo summary;
    public String title;
    public String hurdleName;
    public PlayerInfo opponentInfo;
    public String questionSetID;
    public List<Question> questions;
    public long timeLimit;
    public PlayerInfo selfInfo;
    public boolean enabled = true;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            JSONObject t = jsonObject.optJSONObject("data");
            questionSetID = t.optString("questionSetID");
            timeLimit = t.optLong("timeLimit");
            title = t.optString("title");
            hurdleName = t.optString("hurdleName");
            // summary is created only when the key is present, so otherwise it stays null or keeps
            // its earlier value; each energy figure defaults to 0 when missing.
            if (t.has("summary")) {
                summary = new EnergyInfo();
                JSONObject sm = t.optJSONObject("summary");
                summary.energy = sm.optInt("energy");
                summary.energyCeiling = sm.optInt("energyCeiling");
                summary.score = sm.optInt("score");
                summary.consumed = sm.optInt("consumed");
                summary.level = sm.optInt("level");
                summary.energyRecoverInterval = sm.optInt("energyRecoverInterval");
                summary.energyRecoverAdditive = sm.optInt("energyRecoverAdditive");
                summary.promoteScore = sm.optInt("promoteScore");
            }
            // A new list is built on each parse and elements that are not JSON objects are
            // skipped; each Question reads its own fields in its constructor.
            questions = new ArrayList();
            JSONArray questionsAry = t.optJSONArray("questionList");
            if (questionsAry != null) {
                for (int i = 0; i < questionsAry.length(); i++) {
                    JSONObject questionJo = questionsAry.optJSONObject(i);
                    if (questionJo != null) {
                        questions.add(new Question(questionJo));
                    }
                }
            }
            // opponentInfo is always created, so callers get a non-null object. Without
            // opponentInfo in data its right and wrong counts are set to 0 and its text fields
            // stay null.
            opponentInfo = new PlayerInfo();
            if (t.has("opponentInfo")) {
                JSONObject opponentJo = t.optJSONObject("opponentInfo");
                opponentInfo.rightNum = opponentJo.optInt("rightNum");
                opponentInfo.wrongNum = opponentJo.optInt("wrongNum");
                opponentInfo.headPhoto = opponentJo.optString("headPhoto");
                opponentInfo.userName = opponentJo.optString("userName");
                opponentInfo.totalCoin = opponentJo.optString("totalCoin");
            } else {
                opponentInfo.rightNum = 0;
                opponentInfo.wrongNum = 0;
            }
            // selfInfo is also always created, but only its photo, name and coin text are read, so
            // its right and wrong counts stay 0.
            this.selfInfo = new PlayerInfo();
            if (t.has("selfInfo")) {
                JSONObject selfJo = t.optJSONObject("selfInfo");
                this.selfInfo.headPhoto = selfJo.optString("headPhoto");
                this.selfInfo.userName = selfJo.optString("userName");
                this.selfInfo.totalCoin = selfJo.optString("totalCoin");
            }
        }
    }

    /**
     * Both ranks start at -1, and parse never assigns them.
     */
    public int opponentRank = -1;
    public int selfRank = -1;
}
