/*
 * Parses the "ext" array under "data" into ExtItem entries and keeps only an entry with extID 1
 * and a non-empty url in extItem. The constructor sets extItem to an empty ExtItem, so callers get
 * a non-null object when nothing matches.
 */
package com.cyvorio.wb.student.base.bean;

import android.text.TextUtils;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用附加信息
 */
public class ExtInfo extends ApiResult {
    public ExtItem extItem;

    public ExtInfo() {
        super();
        extItem = new ExtItem();
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // A missing data object or ext array ends parsing and leaves extItem at its current value.
        JSONArray itemArray = data == null ? null : data.optJSONArray("ext");
        if (itemArray == null) {
            return;
        }
        for (int i = 0; i < itemArray.length(); ++i) {
            JSONObject obj = itemArray.optJSONObject(i);
            ExtItem item = new ExtItem();
            item.extId = obj.optInt("extID");
            item.title = obj.optString("title");
            item.text = obj.optString("txt");
            item.hasNew = obj.optInt("hasNew");
            item.url = obj.optString("url");

            int extID = obj.optInt("extID");
            // Entries without a url are skipped before the id check, so an extID 1 entry with an
            // empty url does not replace an earlier match.
            if (TextUtils.isEmpty(item.url)) {
                continue;
            }
            // Only extID 1 is kept, and a later matching entry overwrites an earlier one.
            switch (extID) {
                case 1:
                    extItem = item;
                    break;

                default:
                    break;
            }
        }

    }
}
