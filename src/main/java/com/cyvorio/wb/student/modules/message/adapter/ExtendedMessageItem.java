package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

/**
 * Row of a message of type 24 (a system message with extended attributes): shown like a text
 * message, its "txt" attribute beside the conversation's avatar; a tap hands it to MessageRouter.
 */
class ExtendedMessageItem extends TextMessageAdapter {

    ExtendedMessageItem(Context context, BaseAdapter adapter, int itemType, TaskStatus chatTarget,
                        BaseSubFragment fragment, EMMessage message, int position) {
        super(context, adapter, itemType, chatTarget, fragment, message, position);
    }
}
