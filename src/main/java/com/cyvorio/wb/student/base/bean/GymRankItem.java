/*
 * Reads ranking rows from JSON: parse maps one object to a GymRankItem, and parseList applies
 * parse to each element of an array.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a trophy ranking: rank tag ("1" to "3" get a medal), name, school, class and score.
 */
public class GymRankItem implements Serializable {
    /**
     * Every field here, score and rankTag included, is a string, so an absent key reads as an
     * empty string.
     */
    public String rankTag;
    public String avatarUrl;
    public String name;
    public String schoolName;
    public String extraInfo;
    public String score;

    public static GymRankItem parse(JSONObject json) {
        // A null object gives null rather than an empty item.
        if (json == null) {
            return null;
        }
        GymRankItem item = new GymRankItem();
        item.rankTag = json.optString("rankTag");
        item.avatarUrl = json.optString("avatarUrl");
        item.name = json.optString("name");
        item.schoolName = json.optString("schoolName");
        item.extraInfo = json.optString("extraInfo");
        item.score = json.optString("score");
        return item;
    }

    public static List<GymRankItem> parseList(JSONArray array) {
        List<GymRankItem> items = new ArrayList<GymRankItem>();
        // A null array gives an empty list. An element that is not an object becomes a null entry
        // in its place, so the list stays as long as the array.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(parse(array.optJSONObject(i)));
        }
        return items;
    }
}
