package com.cyvorio.wb.student.base.db.model;

import com.solsabex.framework.database.BaseItem;

import java.io.Serializable;

public class TaskStatus extends BaseItem implements Serializable {
    public String taskId;
    public boolean finished = false;
    public String taskName;
    public String taskDesc;
    /**
     * -1 is the initial state, neither pending (0) nor completed (4).
     */
    public int state = -1;
    public int progress;

    /**创建状态*/
    public boolean isPending(){
        return state == 0;
    }

    /**完成状态*/
    public boolean isCompleted(){
        return state == 4;
    }

    /**
     * True only when taskId is exactly "6". A null taskId gives false.
     */
    public boolean isTypeSix(){
        return "6".equals(taskId);
    }
}
