/*
 * Lets the Qiniu uploader poll for cancellation by reading the worker's cancelled flag whenever
 * the SDK asks.
 */
package com.cyvorio.base.service.upload;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelChecker implements UpCancellationSignal {

    final UploadWorker worker;

    UploadCancelChecker(UploadWorker uploadWorker) {
        this.worker = uploadWorker;
    }

    @Override
    public boolean isCancelled() {
        return this.worker.cancelled;
    }
}
