/*
 * Parses a section list response into a heading name and a list of SectionInfo entries. After the
 * base parse it reads sectionName and list straight from the top-level object, not from a data
 * wrapper, and does so regardless of isAvailable().
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionListResult extends ApiResult {

    public List sections;
    public String sectionName;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        this.sectionName = jsonObject.optString("sectionName");
        // sections is a new list on every parse and stays empty when list is absent; entries that
        // are not objects are skipped.
        this.sections = new ArrayList();
        JSONArray sectionListJson = jsonObject.optJSONArray("list");
        if (sectionListJson != null) {
            for (int i = 0; i < sectionListJson.length(); i++) {
                JSONObject sectionJson = sectionListJson.optJSONObject(i);
                if (sectionJson == null) {
                    continue;
                }
                SectionInfo sectionInfo = new SectionInfo();
                sectionInfo.state = sectionJson.optString("state");
                sectionInfo.courseSectionID = sectionJson.optString("courseSectionID");
                sectionInfo.sectionName = sectionJson.optString("sectionName");
                sectionInfo.highRate = sectionJson.optInt("highRate");
                sectionInfo.medalType = sectionJson.optInt("medalType");
                sectionInfo.spendTime = sectionJson.optInt("spendTime");
                sectionInfo.highestRank = sectionJson.optInt("highestRank");
                sectionInfo.currentRank = sectionJson.optInt("currentRank");
                this.sections.add(sectionInfo);
            }
        }
    }


}
