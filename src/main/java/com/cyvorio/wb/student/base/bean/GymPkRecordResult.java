/*
 * Parses PK records after the base ApiResult parse, appending one PkRecord per element of
 * data.records, in the array's order.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's PK records, newest first.
 */
public class GymPkRecordResult extends ApiResult {
    /**
     * The list starts empty and is only appended to, so a failed call or missing records leaves it
     * empty rather than null.
     */
    public List records = new ArrayList();

    /**
     * One PK: the opponent, the outcome (1 win, 2 lose, 0 draw), the trophies it changed and when.
     */
    public static class PkRecord implements Serializable {
        public String opponentName;
        public String opponentHead;
        public int resultType;
        public int cupChange;
        public String time;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // A missing data object gives a null list, which the loop condition treats as empty.
        // isSuccess is checked in the same condition, so a failed call adds nothing.
        JSONArray list = data == null ? null : data.optJSONArray("records");
        for (int i = 0; isSuccess() && list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            PkRecord record = new PkRecord();
            record.opponentName = item.optString("opponentName");
            record.opponentHead = item.optString("opponentHead");
            // resultType and cupChange read 0 when absent; time keeps the string the server sent.
            record.resultType = item.optInt("resultType");
            record.cupChange = item.optInt("cupChange");
            record.time = item.optString("time");
            records.add(record);
        }
    }
}
