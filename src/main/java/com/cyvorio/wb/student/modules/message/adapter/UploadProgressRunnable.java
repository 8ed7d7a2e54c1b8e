/*
 * Shows upload progress as a percentage, so 75 becomes "75%".
 */
package com.cyvorio.wb.student.modules.message.adapter;

class UploadProgressRunnable implements Runnable {
    final ImageUploadCallback callback;
    final int progress;

    UploadProgressRunnable(ImageUploadCallback imageUploadCallback,
                           int progress) {
        callback = imageUploadCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.holder.progressText.setText(progress + "%");
    }
}
