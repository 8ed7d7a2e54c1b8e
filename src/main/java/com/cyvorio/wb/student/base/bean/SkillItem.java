/*
 * Reads skill list entries: parseList builds one SkillItem per JSON object, reading id, texts,
 * level, unlockState and state; a null array yields an empty list.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A skill or item of the skill list: unlockState 1 when unlocked, state "0"/"1" when it can be
 * used, and whether the guide selects it.
 */
public class SkillItem implements Serializable {
    public int id;
    public String name;
    public String description;
    public String iconUrl;
    public int level;
    public int unlockState;
    public String state;
    /**
     * Not read by parseList, so it starts false for every parsed item until a caller sets it.
     */
    public boolean isSelected;

    public static List<SkillItem> parseList(JSONArray array) {
        List<SkillItem> items = new ArrayList<SkillItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            SkillItem item = new SkillItem();
            item.id = json.optInt("id");
            // optString returns an empty string for a missing key and optInt returns 0, so an
            // absent unlockState reads as 0.
            item.name = json.optString("name");
            item.description = json.optString("description");
            item.iconUrl = json.optString("iconUrl");
            item.level = json.optInt("level");
            item.unlockState = json.optInt("unlockState");
            item.state = json.optString("state");
            items.add(item);
        }
        return items;
    }
}
