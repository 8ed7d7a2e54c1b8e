/*
 * A thread that makes one upload attempt on its worker, passing along whether that attempt is a
 * retry.
 */
package com.cyvorio.base.service.upload;

class UploadThread extends Thread {
    final UploadWorker worker;
    private final boolean retry;

    UploadThread(UploadWorker uploadWorker, boolean retry) {
        this.worker = uploadWorker;
        this.retry = retry;
    }

    @Override
    public void run() {
        this.worker.upload(this.retry);
    }
}
