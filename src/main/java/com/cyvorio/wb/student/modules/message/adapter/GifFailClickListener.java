/*
 * Click handler placed on a GIF placeholder when the download reports failure. A click reruns the
 * adapter's GIF display.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class GifFailClickListener implements View.OnClickListener {

    final GifLoadCallback callback;

    GifFailClickListener(GifLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Uses the same message, holder and list position as the failed GifLoadCallback.
        callback.adapter.showExpressionGif(callback.message, callback.holder, callback.position);
    }
}
