/*
 * Parses one task's detail plus a hasMore flag with strict getters, so any missing key throws
 * JSONException, which is caught and printed.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailResult extends ApiResult implements Serializable {

    public int hasMore;
    public TaskInfo task = new TaskInfo();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            try {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                this.hasMore = dataObj.getInt("hasMore");
                JSONObject taskJo = dataObj.getJSONObject("task");
                // task starts as an empty TaskInfo and is replaced here before its fields are
                // read, so it is never null, but a failure below leaves a partly filled task.
                // rewardType is not read from this response.
                this.task = new TaskInfo();
                this.task.taskID = taskJo.getInt("taskID");
                this.task.taskName = taskJo.getString("taskName");
                this.task.taskReward = taskJo.getInt("taskReward");
                this.task.taskStatus = taskJo.getInt("taskStatus");
                this.task.currentStep = taskJo.getInt("currentStep");
                this.task.totalStep = taskJo.getInt("totalStep");
                this.task.operateName = taskJo.getString("operateName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
