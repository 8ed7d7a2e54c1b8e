/*
 * Parses a response whose data is an array of named groups, each holding a list of tasks, into
 * TaskGroup and TaskInfo objects. All reads use strict getters, so a missing key or wrong type
 * throws JSONException, which is caught and printed and stops the remaining parsing.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskGroupResult extends ApiResult implements Serializable {

    public List<TaskGroup> groups = new ArrayList<TaskGroup>();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            try {
                JSONArray array = jsonObject.getJSONArray("data");
                // Groups are appended to groups without clearing it first. A group is added only
                // after all its tasks parse, so a failure drops the group in progress but keeps
                // the earlier ones.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    TaskGroup group = new TaskGroup();
                    group.groupName = jo.getString("groupName");
                    group.tasks = new ArrayList();
                    JSONArray taskAry = jo.getJSONArray("list");
                    for (int j = 0; j < taskAry.length(); j++) {
                        JSONObject taskJo = taskAry.getJSONObject(j);
                        TaskInfo taskInfo = new TaskInfo();
                        taskInfo.taskID = taskJo.getInt("taskID");
                        taskInfo.taskName = taskJo.getString("taskName");
                        taskInfo.taskReward = taskJo.getInt("taskReward");
                        // Unlike TaskDetailResult, each task here also reads rewardType.
                        taskInfo.rewardType = taskJo.getInt("rewardType");
                        taskInfo.taskStatus = taskJo.getInt("taskStatus");
                        taskInfo.currentStep = taskJo.getInt("currentStep");
                        taskInfo.totalStep = taskJo.getInt("totalStep");
                        taskInfo.operateName = taskJo.getString("operateName");
                        group.tasks.add(taskInfo);
                    }
                    groups.add(group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
