/*
 * Click handler placed on a GIF placeholder when the file is missing after a successful download.
 * A click reruns the adapter's GIF display.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class GifRetryClickListener implements View.OnClickListener {

    final GifLoadCallback callback;

    GifRetryClickListener(GifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Passes the message, holder and position that the GifLoadCallback was built with.
        callback.adapter.showExpressionGif(callback.message, callback.holder, callback.position);
    }
}
