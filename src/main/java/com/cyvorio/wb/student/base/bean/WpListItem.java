/*
 * Turns a JSON array of box-won word packages into WpListItem objects, one per entry, reading
 * texts, images, word count, strength and level with their old values and the progress counts; a
 * null array yields an empty list.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A word package won from a box: its words, strength and level before and after.
 */
public class WpListItem implements Serializable {
    public String title;
    public String desc;
    public String name;
    public String iconUrl;
    public String imageUrl;
    public int wordCount;
    public int strength;
    public int oldStrength;
    public int level;
    public int oldLevel;
    public int lastLevel;
    public int finishedCount;
    public int lastFinishedCount;
    public int totalCount;

    public static List<WpListItem> parseList(JSONArray array) {
        List<WpListItem> items = new ArrayList<WpListItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            WpListItem item = new WpListItem();
            // Absent string keys become empty strings and absent numbers 0, so a missing strength
            // or level reads as 0.
            item.title = json.optString("title");
            item.desc = json.optString("desc");
            item.name = json.optString("name");
            item.iconUrl = json.optString("iconUrl");
            item.imageUrl = json.optString("imageUrl");
            item.wordCount = json.optInt("wordCount");
            item.strength = json.optInt("strength");
            item.oldStrength = json.optInt("oldStrength");
            item.level = json.optInt("level");
            item.oldLevel = json.optInt("oldLevel");
            // lastLevel falls back to oldLevel, which is why oldLevel is read first:
            // {"oldLevel":2} gives lastLevel 2, while {"oldLevel":2,"lastLevel":4} gives 4.
            item.lastLevel = json.optInt("lastLevel", item.oldLevel);
            item.finishedCount = json.optInt("finishedCount");
            item.lastFinishedCount = json.optInt("lastFinishedCount");
            item.totalCount = json.optInt("totalCount");
            items.add(item);
        }
        return items;
    }
}
