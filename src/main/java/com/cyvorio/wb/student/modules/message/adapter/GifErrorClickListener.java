/*
 * Click handler placed on a GIF placeholder when decoding the downloaded file throws. A click
 * reruns the adapter's GIF display for the same message.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class GifErrorClickListener implements View.OnClickListener {

    final GifLoadCallback callback;

    GifErrorClickListener(GifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Reuses the message, holder and position captured by the GifLoadCallback that failed.
        callback.adapter.showExpressionGif(callback.message, callback.holder, callback.position);
    }
}
