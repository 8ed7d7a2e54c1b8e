/*
 * Hides the progress bar and percentage text once the image has been sent.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class ImageSendSuccessRunnable implements Runnable {
    final ImageSendCallback callback;

    ImageSendSuccessRunnable(ImageSendCallback imageSendCallback) {
        callback = imageSendCallback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.progressText.setVisibility(View.GONE);
    }
}
