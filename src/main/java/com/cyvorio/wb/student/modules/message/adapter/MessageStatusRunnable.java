/*
 * Refreshes the UI for a message whose send has ended. For a video it hides the progress text. A
 * FAIL status shows a toast, while SUCCESS and every other status add nothing. In every case the
 * list adapter is told to redraw, so the row shows the message's current status.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.R;

class MessageStatusRunnable implements Runnable {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    MessageStatusRunnable(MessageAdapter msgAdapter, EMMessage msg,
                          MessageViewHolder holder) {
        adapter = msgAdapter;
        message = msg;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (message.getType() == EMMessage.Type.VIDEO) {
            holder.progressText.setVisibility(View.GONE);
        }

        if (message.status == EMMessage.Status.SUCCESS) {
        } else if (message.status == EMMessage.Status.FAIL) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.send_fail) +
                    adapter.context.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
        }
        adapter.getAdapter().notifyDataSetChanged();
    }
}
