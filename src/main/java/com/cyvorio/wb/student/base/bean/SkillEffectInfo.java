/*
 * Turns a JSON array of skill effects into SkillEffectInfo objects, copying each entry's type and
 * its durations array element by element; a null array yields an empty list.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How long a skill type works, in seconds, for each skill level (durations[level]).
 */
public class SkillEffectInfo implements Serializable {
    public int type;
    public int[] durations = new int[0];

    public static List<SkillEffectInfo> parseList(JSONArray array) {
        List<SkillEffectInfo> effects = new ArrayList<SkillEffectInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            SkillEffectInfo effect = new SkillEffectInfo();
            effect.type = json.optInt("type");
            JSONArray durations = json.optJSONArray("durations");
            // The array is sized from the JSON array, so a missing durations key gives length 0
            // and the copy loop does nothing; {"type":3,"durations":[5,8]} gives durations {5, 8}.
            effect.durations = new int[durations == null ? 0 : durations.length()];
            for (int j = 0; j < effect.durations.length; j++) {
                effect.durations[j] = durations.optInt(j);
            }
            effects.add(effect);
        }
        return effects;
    }
}
