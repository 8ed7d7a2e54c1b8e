/*
 * Runs on the UI thread after an upload succeeds, hiding the progress bar and refreshing the list.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class UploadSuccessUpdater implements Runnable {

    final UploadCallback callback;

    UploadSuccessUpdater(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        // notifyDataSetChanged makes the list rebind its rows, so each row is redrawn from the
        // current message state.
        callback.adapter.getAdapter().notifyDataSetChanged();
    }
}
