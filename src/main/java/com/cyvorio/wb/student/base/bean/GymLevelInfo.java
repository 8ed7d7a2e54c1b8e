/*
 * Builds the level table from a JSON array, one GymLevelInfo per element, in the array's order.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player level: the experience it starts at (baseExp) and the experience it spans (levelExp).
 */
public class GymLevelInfo implements Serializable {
    public int level;
    public int baseExp;
    public int levelExp;

    public static List<GymLevelInfo> parseList(JSONArray array) {
        List<GymLevelInfo> levels = new ArrayList<GymLevelInfo>();
        // A null array gives an empty list rather than null, and a missing level, baseExp or
        // levelExp key reads as 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            GymLevelInfo level = new GymLevelInfo();
            level.level = json.optInt("level");
            level.baseExp = json.optInt("baseExp");
            level.levelExp = json.optInt("levelExp");
            levels.add(level);
        }
        return levels;
    }
}
