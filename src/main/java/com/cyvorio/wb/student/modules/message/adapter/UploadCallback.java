/*
 * Listens for the result of an upload and posts the matching UI update to the UI thread. Success
 * refreshes the list, while an error only hides the progress bar.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.TaskRunner;

class UploadCallback implements EMCallBack {

    final MessageAdapter adapter;
    final MessageViewHolder holder;

    UploadCallback(MessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        TaskRunner.runOnUiThread(new UploadSuccessUpdater(this));
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are not passed on; UploadErrorUpdater only hides the bar.
        TaskRunner.runOnUiThread(new UploadErrorUpdater(this));
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
