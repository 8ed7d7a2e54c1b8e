/*
 * Handles taps on a file message. If the file is already on disk, it opens the file; otherwise it
 * shows a ShowNormalFileFragment for the message body. After either branch, it acknowledges a
 * received message as read, once.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.message.ShowNormalFileFragment;

import java.io.File;

class NormalFileClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final String filePath;
    final NormalFileMessageBody body;
    final EMMessage message;

    NormalFileClickListener(MessageAdapter adapter, String filePath, NormalFileMessageBody body, EMMessage message) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.body = body;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        File file = new File(filePath);
        // A file present at filePath is opened directly; otherwise the message body is handed to a
        // fragment.
        if (file != null && file.exists()) {
            // The cast requires adapter.context to be an Activity; any other Context throws
            // ClassCastException here.
            FileUtils.openFile(file, (Activity) adapter.context);
        } else {
            // If adapter.fragment is null and the file is missing, the tap shows nothing, though
            // the read ack below still runs.
            if (adapter.fragment != null) {
                Bundle args = new Bundle();
                // The body is passed under the key "msgbody", so the receiving fragment must read
                // that same key.
                args.putParcelable("msgbody", body);
                BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(adapter.context, ShowNormalFileFragment.class.getName(), args);
                adapter.fragment.showFragment(subFragment);
            }
        }
        // The ack runs after either branch, but only for received messages not yet acked, so
        // repeated taps send it only once.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // The flag is set only after ackMessageRead returns without throwing; on
                // EaseMobException it stays false, so the next tap tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
