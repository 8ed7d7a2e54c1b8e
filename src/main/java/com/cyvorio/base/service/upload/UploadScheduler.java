/*
 * Single entry point for submitting a task together with its listener to an upload queue.
 */
package com.cyvorio.base.service.upload;

public interface UploadScheduler {
    void enqueue(UploadTask task, UploadListener listener);
}
