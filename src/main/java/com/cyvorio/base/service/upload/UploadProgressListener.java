/*
 * Forwards Qiniu progress reports for a worker's task to its UploadListener, dropping them when no
 * listener is set; the key is ignored.
 */
package com.cyvorio.base.service.upload;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {

    final UploadWorker worker;

    UploadProgressListener(UploadWorker uploadWorker) {
        this.worker = uploadWorker;
    }

    @Override
    public void progress(String key, double percent) {
        if (this.worker.listener != null) {
            this.worker.listener.onProgress(this.worker.task, percent);
        }
    }
}
