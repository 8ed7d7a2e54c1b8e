package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

/**
 * One task of the task list, as TaskGroupResult and TaskDetailResult fill it.
 */
public class TaskInfo implements Serializable {

    public int taskID;
    public String taskName;
    public int taskReward;
    /** 1 coins, 2 integral. */
    public int rewardType;
    /** 2 when the reward can be claimed. */
    public int taskStatus;
    public int currentStep;
    public int totalStep;
    /** Text of the claim button. */
    public String operateName;
}
