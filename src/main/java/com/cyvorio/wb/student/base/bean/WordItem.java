package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A word package as the package list shows it: its picture, level and learned words, whether it
 * is new (newFlag 1) and, on the adjust screen, whether it is chosen for a war slot.
 */
public class WordItem implements Serializable {
    public int id;
    public String name;
    public String description;
    public String imageUrl;
    public String pictureUrl;
    public int state;
    public int level;
    public int newFlag;
    public int learnedCount;
    public int finishedCount;
    public int totalCount;
    public int wrongWordCount;
    public int unreadCount;
    /** Diamonds to unlock the package. */
    public int unlockDiamond;
    public boolean selected;

    public static WordItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        WordItem item = new WordItem();
        item.id = json.optInt("id");
        item.name = json.optString("name");
        item.description = json.optString("description");
        item.imageUrl = json.optString("imageUrl");
        item.pictureUrl = json.optString("pictureUrl", item.imageUrl);
        item.state = json.optInt("state");
        item.level = json.optInt("level");
        item.newFlag = json.optInt("newFlag");
        item.learnedCount = json.optInt("learnedCount");
        item.finishedCount = json.optInt("finishedCount", item.learnedCount);
        item.totalCount = json.optInt("totalCount");
        item.wrongWordCount = json.optInt("wrongWordCount");
        item.unreadCount = json.optInt("unreadCount");
        item.unlockDiamond = json.optInt("unlockDiamond");
        return item;
    }

    public static List<WordItem> parseList(JSONArray array) {
        List<WordItem> items = new ArrayList<WordItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(parse(array.optJSONObject(i)));
        }
        return items;
    }
}
