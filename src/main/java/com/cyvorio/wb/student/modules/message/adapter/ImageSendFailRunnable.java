/*
 * Runs on the UI thread after an image fails to send. It hides the progress bar and percentage
 * text, shows the failure view, and toasts two joined failure strings.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.cyvorio.wb.student.R;

class ImageSendFailRunnable implements Runnable {
    final ImageSendCallback callback;

    ImageSendFailRunnable(ImageSendCallback imageSendCallback) {
        callback = imageSendCallback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.progressText.setVisibility(View.GONE);
        callback.holder.failView.setVisibility(View.VISIBLE);
        Toast.makeText(callback.adapter.context, callback.adapter.context.getString(R.string.send_fail) +
                callback.adapter.context.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
    }
}
