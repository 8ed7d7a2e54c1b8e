/*
 * Writes the progress value as a percentage, so 42 becomes "42%".
 */
package com.cyvorio.wb.student.modules.message.adapter;

class ImageSendProgressRunnable implements Runnable {
    final ImageSendCallback callback;
    final int progress;

    ImageSendProgressRunnable(ImageSendCallback imageSendCallback,
                              int progress) {
        callback = imageSendCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.holder.progressText.setText(progress + "%");
    }
}
