package com.cyvorio.wb.student.base.db.model;

import com.solsabex.framework.database.BaseItem;

import java.io.Serializable;

public class TaskStatus extends BaseItem implements Serializable {
    public String chatId;
    public boolean finished = false;
    public String name;
    public String avatarUrl;
    /**
     * -1 is the initial state, neither pending (0) nor a group chat (4).
     */
    public int state = -1;
    public int progress;

    /**创建状态*/
    public boolean isPending(){
        return state == 0;
    }

    /**群聊*/
    public boolean isGroupChat(){
        return state == 4;
    }

    /**
     * True only when chatId is exactly "6". A null chatId gives false.
     */
    public boolean isTypeSix(){
        return "6".equals(chatId);
    }
}
