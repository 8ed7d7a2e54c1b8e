/*
 * Parses the skill list response: after ApiResult's own parse, and only on success with a data
 * object, each skillGroups entry becomes a SkillGroup whose skillList comes from
 * SkillItem.parseList, and itemList is parsed the same way.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The skill list: skill groups (SkillGroup of SkillItem) and the items (SkillItem).
 */
public class SkillListResult extends ApiResult {
    public List skillGroups = new ArrayList();
    public List itemList = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        JSONArray groups = data.optJSONArray("skillGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject groupJson = groups.optJSONObject(i);
            SkillGroup group = new SkillGroup();
            group.title = groupJson.optString("title");
            group.finishedCount = groupJson.optInt("finishedCount");
            group.totalCount = groupJson.optInt("totalCount");
            group.skillList = SkillItem.parseList(groupJson.optJSONArray("skillList"));
            // Groups are appended to skillGroups, whereas itemList below is replaced, so parsing
            // twice into one object adds a second set of groups.
            skillGroups.add(group);
        }
        itemList = SkillItem.parseList(data.optJSONArray("itemList"));
    }
}
