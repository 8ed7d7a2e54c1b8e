/*
 * Parses the gym home answer after the base ApiResult parse. It reads the flags and title, then
 * the player's scores through GymScoreInfo.parse. The boxes are keyed by slot, and the unlocking
 * and new boxes come through GymBeanParser.parseBox, followed by the PK duration and step. Every
 * field keeps its default when the call failed or data is missing.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The gym home: whether it is open, the player's scores, the boxes by slot 0 to 3 and the PK
 * settings.
 */
public class GymMainData extends ApiResult {
    public boolean isOpen;
    public boolean isBattleStarted;
    public boolean showAlternateTip;
    public boolean isSkillOpen;
    public boolean isPkEnabled;
    public String title;
    public GymScoreInfo userInfo;
    public Map<Integer, GymBoxInfo> boxes;
    public GymBoxInfo unlockingBox;
    public GymBoxInfo newBox;
    public PkConfig pkConfig;

    /**
     * The PK duration in seconds and the progress step.
     */
    public static class PkConfig {
        public int duration;
        public int step;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        isOpen = data.optBoolean("isOpen");
        isBattleStarted = data.optBoolean("isBattleStarted");
        showAlternateTip = data.optBoolean("showAlternateTip");
        isSkillOpen = data.optBoolean("isSkillOpen");
        isPkEnabled = data.optBoolean("isPkEnabled");
        title = data.optString("title");
        // This is null when userInfo is absent, because GymScoreInfo.parse returns null for a null
        // object.
        userInfo = GymScoreInfo.parse(data.optJSONObject("userInfo"));
        JSONArray slots = data.optJSONArray("boxes");
        // boxes stays null, not empty, when the answer has no boxes array.
        if (slots != null) {
            boxes = new HashMap<Integer, GymBoxInfo>();
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.optJSONObject(i);
                // The key is the element's own "slot" value, falling back to its array position:
                // elements [{slot:2},{}] fill keys 2 and 1. When two elements share a slot, the
                // later one replaces the earlier.
                boxes.put(slot.optInt("slot", i), GymBeanParser.parseBox(slot));
            }
        }
        unlockingBox = GymBeanParser.parseBox(data.optJSONObject("unlockingBox"));
        newBox = GymBeanParser.parseBox(data.optJSONObject("newBox"));
        JSONObject pk = data.optJSONObject("pkConfig");
        // pkConfig stays null without a pkConfig object; a missing duration or step reads as 0.
        if (pk != null) {
            pkConfig = new PkConfig();
            pkConfig.duration = pk.optInt("duration");
            pkConfig.step = pk.optInt("step");
        }
    }
}
