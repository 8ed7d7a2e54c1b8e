/*
 * Click handler for the failure icon on a sent homework message. It asks the user to confirm
 * deletion. DeleteConfirmListener acts on the answer and reads this listener's adapter and message
 * fields to do so.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.DialogHelper;

class DeleteMessageClickListener implements View.OnClickListener {

    EMMessage message;

    HomeworkMessageAdapter adapter;

    DeleteMessageClickListener(HomeworkMessageAdapter adapterType, EMMessage chatMessage) {
        super();
        adapter = adapterType;
        message = chatMessage;
    }

    public void onClick(View view) {
        DialogHelper.createMessageDialog(adapter.context, adapter.context.getString(R.string.dialog_prompt), "确定", "取消", adapter.context.getString(R.string.txt_delmsg_hint), new DeleteConfirmListener(this)).show();
    }
}
