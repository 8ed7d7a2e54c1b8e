/*
 * Runs on the UI thread after an upload finishes. It hides the progress views for image messages
 * only, then redraws the whole list for every message type.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageUploadDoneRunnable implements Runnable {
    final ImageUploadCallback callback;

    ImageUploadDoneRunnable(ImageUploadCallback imageUploadCallback) {
        callback = imageUploadCallback;
    }

    @Override
    public void run() {
        if (callback.message.getType() == EMMessage.Type.IMAGE) {
            callback.holder.progressBar.setVisibility(View.GONE);
            callback.holder.progressText.setVisibility(View.GONE);
        }
        callback.adapter.getAdapter().notifyDataSetChanged();
    }
}
