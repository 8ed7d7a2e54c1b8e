/*
 * Receives the SDK callbacks for an image upload and passes them to the UI thread. Progress is
 * shown only when the message is an image. Success posts a runnable that hides the progress and
 * redraws the list. An error causes no UI change.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskRunner;

class ImageUploadCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    ImageUploadCallback(MessageAdapter msgAdapter, EMMessage msg,
                        MessageViewHolder holder) {
        adapter = msgAdapter;
        message = msg;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
        if (message.getType() == EMMessage.Type.IMAGE) {
            TaskRunner.runOnUiThread(new UploadProgressRunnable(this, progress));
        }

    }

    @Override
    public void onSuccess() {
        TaskRunner.runOnUiThread(new ImageUploadDoneRunnable(this));
    }
}
