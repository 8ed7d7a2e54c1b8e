/*
 * Runs after a send finishes. It toasts a failure message when the status is FAIL, then redraws
 * the outer list so rows re-bind with current status icons.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;

class StatusUpdateRunnable implements Runnable {

    final EMMessage message;

    final HomeworkMessageViewHolder holder;

    final HomeworkMessageAdapter adapter;

    StatusUpdateRunnable(HomeworkMessageAdapter adapterType, EMMessage chatMessage, HomeworkMessageViewHolder chatHolder) {
        super();
        adapter = adapterType;
        message = chatMessage;
        holder = chatHolder;
    }

    public void run() {
        if (message.getType() == Type.VIDEO) {
            holder.videoDuration.setVisibility(View.GONE);
        }
        // Success needs no toast, because the refresh below redraws the row in every case.
        if (message.status == Status.SUCCESS) {
        } else if (message.status == Status.FAIL) {
            ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.message_send_fail) + adapter.context.getString(R.string.send_fail_retry_hint));
        }
        // notifyDataSetChanged re-runs getView for visible rows, where bindHomeworkMessage sets
        // the spinner and failure icon from message.status.
        adapter.getAdapter().notifyDataSetChanged();
    }
}
