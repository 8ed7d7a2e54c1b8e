/*
 * Callback that receives the TaskStatus of a conversation the user taps.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.cyvorio.wb.student.base.db.model.TaskStatus;

public interface ConversationClickListener {
    public void onConversationClick(TaskStatus conversation);
}
