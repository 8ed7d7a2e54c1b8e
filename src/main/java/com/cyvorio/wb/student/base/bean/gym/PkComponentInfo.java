package com.cyvorio.wb.student.base.bean.gym;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A matched PK: the opponent, the gym it is played in and its level.
 */
public class PkComponentInfo implements Serializable {
    public PkPersonInfo opponent;
    public int gymId;
    public int level;

    /**
     * Reads the match message {gymId, level, opponent:{userName, headPhoto, school, schoolName,
     * cupLevel, cupNum, count}}; a message that is not JSON leaves the fields as they were.
     */
    public void parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            gymId = json.optInt("gymId");
            level = json.optInt("level");
            JSONObject person = json.optJSONObject("opponent");
            if (person != null) {
                opponent = new PkPersonInfo();
                opponent.userName = person.optString("userName");
                opponent.headPhoto = person.optString("headPhoto");
                opponent.school = person.optString("school");
                opponent.schoolName = person.optString("schoolName");
                opponent.cupLevel = person.optInt("cupLevel");
                opponent.cupNum = person.optInt("cupNum");
                opponent.count = person.optInt("count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
