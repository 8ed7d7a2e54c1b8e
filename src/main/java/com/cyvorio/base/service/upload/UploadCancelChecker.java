package com.cyvorio.base.service.upload;

import com.e.a.b.n;

/**
 * Returns the worker's cancelled flag each time it is asked.
 */
class UploadCancelChecker implements n {

    final UploadWorker worker;

    UploadCancelChecker(UploadWorker uploadWorker) {
        this.worker = uploadWorker;
    }

    @Override
    public boolean a() {
        return this.worker.cancelled;
    }
}
