/*
 * Interprets the Qiniu completion result for one UploadWorker attempt and chooses among success, a
 * single retry, and failure. A null response body means a transport or server failure, a body with
 * an OK status is success, and any other body carries a code and an error message. Retries call
 * the worker's startUpload(true) and do not touch the callback, so the queue keeps this worker
 * current; only success and final failure reach the callback, which lets the queue move on.
 */
package com.cyvorio.base.service.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyvorio.wb.student.base.util.AppPreferences;

import org.json.JSONObject;

class UploadResponseHandler implements UpCompletionHandler {

    final UploadWorker worker;
    /**
     * True when this attempt is already a retry, which blocks any further retry.
     */
    private final boolean retry;
    /**
     * Token used for this attempt; passed to listeners on retry and on a final -5 error.
     */
    private final String uploadToken;

    UploadResponseHandler(UploadWorker uploadWorker, boolean retry, String token) {
        this.worker = uploadWorker;
        this.retry = retry;
        this.uploadToken = token;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        String token;
        int errorCode;
        String errorMsg;
        if (response == null) {
            // A 401 on the first attempt is reported as -5 and retried once.
            if (info == null || info.statusCode != 401 || this.retry) {
                if (this.worker.listener != null) {
                    // With no info the code falls back to ResponseInfo.NetworkError and the
                    // message becomes "server error: null".
                    this.worker.listener.onError(this.worker.task, info == null ? ResponseInfo.NetworkError : info.statusCode, new StringBuilder("server error: ").append(info == null ? null : info.error).toString(), this.uploadToken);
                }
                // When no callback is set, nothing tells the queue this task ended.
                if (this.worker.callback != null) {
                    this.worker.callback.onFailure(info == null ? null : info.error);
                    return;
                }
                return;
            }
            // Example: a first attempt with no body and status 401 gives the listener onRetry with
            // code -5 and "server error: " plus info.error, and no callback fires until the
            // retried attempt finishes.
            if (this.worker.listener != null) {
                UploadListener listener;
                UploadTask uploadTask;
                errorCode = -5;
                errorMsg = new StringBuilder("server error: ").append(info.error).toString();
                listener = this.worker.listener;
                uploadTask = this.worker.task;
                token = this.uploadToken;
                listener.onRetry(uploadTask, errorCode, errorMsg, token);
            }
            this.worker.startUpload(true);
        } else if (info.isOK()) {
            if (this.worker.listener != null) {
                // Result is the saved upload domain, a slash, then the key from the body: domain d
                // and key k give d/k.
                token = AppPreferences.getString("prefs_upload_token_domain") + "/" + response.optString("key");
                this.worker.listener.onSuccess(this.worker.task, token);
            }
            if (this.worker.callback != null) {
                this.worker.callback.onComplete();
            }
        } else {
            // optInt yields 0 and optString an empty string when the body lacks these fields.
            errorCode = response.optInt("code");
            errorMsg = response.optString("error");
            token = "";
            // Error code -5 on the first attempt triggers one retry.
            if (errorCode == -5 && !this.retry) {
                if (this.worker.listener != null) {
                    this.worker.listener.onRetry(this.worker.task, errorCode, errorMsg, this.uploadToken);
                }

                this.worker.startUpload(true);
            } else {
                // Only a final -5 reports the token; other codes report an empty token.
                if (errorCode == -5) {
                    token = this.uploadToken;
                }
                if (this.worker.listener != null) {
                    this.worker.listener.onError(this.worker.task, errorCode, errorMsg, token);
                }
                if (this.worker.callback != null) {
                    // The callback receives the body's error message, which may be empty.
                    this.worker.callback.onFailure(errorMsg);
                }
            }
        }
    }
}
