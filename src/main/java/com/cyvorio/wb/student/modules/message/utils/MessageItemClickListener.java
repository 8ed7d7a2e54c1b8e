/*
 * Handles a choice in the long-press options dialog. Type 0 copies the message text to the
 * clipboard, type 1 deletes the message from its conversation and redraws the list, and every
 * choice closes the dialog. The message, items, adapter, context and dialog all come from the
 * MessageLongClickListener that created this handler.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.cyvorio.wb.student.modules.common2.IconTextItem;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageLongClickListener owner;

    MessageItemClickListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        IconTextItem titem = (IconTextItem) owner.items.get(position);
        switch (titem.type) {
            case 0:
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) owner.context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Type 0 assumes a text body; any other body type fails this cast.
                clipboard
                        .setText(((TextMessageBody) owner.message.getBody())
                                .getMessage());
                break;
            case 1:
                EMConversation conversation = owner.adapter
                        .getConversation();
                conversation.removeMessage(owner.message.getMsgId());
                // The adapter reloads its messages before notifyDataSetChanged so that the deleted
                // row disappears.
                owner.adapter.refreshMessages();
                owner.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // The dialog is closed after any item, including types with no action.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
