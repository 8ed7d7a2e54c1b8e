/*
 * Parses a class-member list response into TaskStatus rows. On success, parse empties members and
 * then fills it from the "data" array, one row per object element.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

/**
 * Member rows reuse TaskStatus fields: chatId holds userID, name userName, avatarUrl headPhoto,
 * state userType and progress subject.
 */
public class ClassMemberListResult extends ApiResult {

    public List members = new ArrayList();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isSuccess()) {
            // Clearing here means a second successful parse replaces the list rather than
            // appending. A failed response leaves the earlier list untouched.
            members.clear();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                JSONObject item = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    item = jsonArray.optJSONObject(i);
                    // Null or non-object entries are skipped, so members can be shorter than the
                    // array; for example, three entries with one null give two rows.
                    if (item != null) {
                        TaskStatus taskStatus = new TaskStatus();
                        taskStatus.chatId = item.optString("userID");
                        taskStatus.name = item.optString("userName");
                        taskStatus.avatarUrl = item.optString("headPhoto");
                        taskStatus.state = item.optInt("userType");
                        taskStatus.progress = item.optInt("subject");
                        members.add(taskStatus);
                    }
                }
            }
        }
    }
}
