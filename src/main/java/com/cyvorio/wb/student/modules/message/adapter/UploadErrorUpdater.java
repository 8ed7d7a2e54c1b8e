/*
 * Runs on the UI thread after an upload error and hides the row's progress bar.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class UploadErrorUpdater implements Runnable {

    final UploadCallback callback;

    UploadErrorUpdater(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the bar's space; the fail icon and the list are left unchanged.
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
