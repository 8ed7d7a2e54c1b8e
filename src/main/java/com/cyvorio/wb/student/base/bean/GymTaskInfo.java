/*
 * Builds the room list from a JSON array, one GymTaskInfo per element, in the array's order;
 * GymPageData.parse reads its rooms this way.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gym room: entered from minScore trophies on, with its PK time in seconds and its task.
 */
public class GymTaskInfo implements Serializable {
    public int id;
    public int type;
    public String name;
    public String description;
    public int minScore;
    public int pkTime;

    public static List<GymTaskInfo> parseList(JSONArray array) {
        List<GymTaskInfo> rooms = new ArrayList<GymTaskInfo>();
        // A null array gives an empty list. Missing keys give 0 for the numbers and an empty
        // string for name and description.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            GymTaskInfo room = new GymTaskInfo();
            room.id = json.optInt("id");
            room.type = json.optInt("type");
            room.name = json.optString("name");
            room.description = json.optString("description");
            room.minScore = json.optInt("minScore");
            room.pkTime = json.optInt("pkTime");
            rooms.add(room);
        }
        return rooms;
    }
}
