/*
 * Long-press handler for a chat message that opens an options dialog built from the given items.
 * The chosen item is handled by MessageItemClickListener, which reads this object's
 * package-private fields.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.message.adapter.ChatMessageAdapter;

import java.util.List;

public class MessageLongClickListener implements View.OnLongClickListener {

    List items;
    ChatMessageAdapter adapter;
    EMMessage message;
    Context context;
    Dialog dialog = null;

    public MessageLongClickListener(Context context,
                                    ChatMessageAdapter adapter, EMMessage message, List items) {
        this.context = context;
        this.adapter = adapter;
        this.message = message;
        this.items = items;
    }

    @Override
    public boolean onLongClick(View view) {

        AdapterView.OnItemClickListener itemOnClickLisntener = new MessageItemClickListener(
                this);

        // A new dialog is built on each long press and kept in the dialog field so the item
        // handler can dismiss it.
        dialog = DialogHelper.createSimpleListDialog(context, "选项", items,
                itemOnClickLisntener);
        dialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
