package com.cyvorio.wb.student.modules.gym;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to the game server: {"command": ..., "data": {...}}.
 */
public class GymMessage {

    private final JSONObject json = new JSONObject();
    private final JSONObject data = new JSONObject();

    private GymMessage(String command) {
        put(json, "command", command);
        put(json, "data", data);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private GymMessage with(String key, Object value) {
        put(data, key, value);
        return this;
    }

    /** Asks for an opponent. */
    public static GymMessage pkMessage(String userId) {
        return new GymMessage("pk_request").with("userID", userId);
    }

    /** One answer: right and fast are "Y" or "N". */
    public static GymMessage answerMessage(String questionId, String userId, String answer, String right, String fast) {
        return new GymMessage("answer").with("questionID", questionId).with("userID", userId)
                .with("answer", answer).with("isRight", right).with("isFast", fast);
    }

    public static GymMessage skillMessage(int skillId, int level) {
        return new GymMessage("skill").with("skillID", skillId).with("level", level);
    }

    /** A third right answer in a row, at the question index. */
    public static GymMessage comboMessage(int questionIndex) {
        return new GymMessage("combo").with("questionIndex", questionIndex);
    }

    public static GymMessage timeUpMessage(String userId) {
        return new GymMessage("time_up").with("userID", userId);
    }

    /** The player left the PK result. */
    public static GymMessage leaveMessage(String userId) {
        return new GymMessage("leave").with("userID", userId);
    }

    public String toJson() {
        return json.toString();
    }
}
