/*
 * Public callbacks for one upload task; retry and error receive the same code, message and token
 * arguments.
 */
package com.cyvorio.base.service.upload;

public interface UploadListener {
    void onError(UploadTask task, int errorCode, String errorInfo, String token);

    void onProgress(UploadTask task, double progress);

    void onRetry(UploadTask task, int errorCode, String errorInfo, String token);

    void onStart(UploadTask task);

    void onSuccess(UploadTask task, String result);
}
