/*
 * Parses a city's schools after the base ApiResult parse into PinyinIndexModel entries, whose
 * pinyin lets getFirstLetter group them by letter.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools of a city: each entry of data is {schoolID, schoolName, pinyin}.
 */
public class SchoolListResult extends ApiResult {
    public List schoolList = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        if (isSuccess()) {
            // Here data is itself the array, not an object; a failed call or missing array leaves
            // schoolList empty.
            JSONArray array = json.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    // Elements that are not objects are skipped, so the list can be shorter than
                    // the array.
                    if (item != null) {
                        PinyinIndexModel school = new PinyinIndexModel(item.optString("schoolID"),
                                item.optString("schoolName"));
                        // The pinyin is set after construction because the constructor takes only
                        // id and name. A missing pinyin reads as an empty string, which
                        // getFirstLetter files under "#".
                        school.setPinyin(item.optString("pinyin"));
                        schoolList.add(school);
                    }
                }
            }
        }
    }
}
