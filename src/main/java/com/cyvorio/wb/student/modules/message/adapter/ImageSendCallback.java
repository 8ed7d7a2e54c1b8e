/*
 * Receives the SDK callbacks for an image being sent and moves each one onto the UI thread as a
 * Runnable, because those runnables change views. Progress updates the percentage text. Success
 * hides the progress views. An error also shows the failure marker and a toast, and the error code
 * and text are not used.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.util.Log;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.TaskRunner;

class ImageSendCallback implements EMCallBack {
    final MessageAdapter adapter;
    final MessageViewHolder holder;

    ImageSendCallback(MessageAdapter msgAdapter, MessageViewHolder holder) {
        adapter = msgAdapter;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        TaskRunner.runOnUiThread(new ImageSendFailRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        TaskRunner.runOnUiThread(new ImageSendProgressRunnable(this, progress));
    }

    @Override
    public void onSuccess() {
        Log.d("devuser", "send image message successfully");
        TaskRunner.runOnUiThread(new ImageSendSuccessRunnable(this));
    }
}
