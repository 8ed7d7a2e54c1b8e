// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.CmdMessageBody), which no registry
// serves: the action of a command message (one that is not shown, only acted on).
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

    public final String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
