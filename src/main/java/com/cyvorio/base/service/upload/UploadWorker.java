package com.cyvorio.base.service.upload;

import android.text.TextUtils;

import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

/**
 * One upload of the queue: asks the queue's token page for an upload token (and the domain the
 * uploaded files are served from), then puts the task's bytes or file to qiniu under the key
 * prefix + date + "/" + task id. The result comes back through UploadResponseHandler.
 */
class UploadWorker implements Runnable {
    final UploadQueue queue;
    final UploadTask task;
    final UploadListener listener;
    UploadCallback callback;
    volatile boolean cancelled = false;

    UploadWorker(UploadQueue queue, UploadTask task, UploadListener listener) {
        this.queue = queue;
        this.task = task;
        this.listener = listener;
    }

    final void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    final String getTaskId() {
        return this.task.getId();
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onStart();
        }
        if (this.listener != null) {
            this.listener.onStart(this.task);
        }
        upload(false);
    }

    /**
     * Runs another attempt on its own thread; the completion handler calls this on the UI thread.
     */
    final void startUpload(boolean retry) {
        new UploadThread(this, retry).start();
    }

    final void upload(boolean retry) {
        if (this.task.isEmpty()) {
            fail(-1, "nothing to upload", "");
            return;
        }
        String token = requestToken();
        if (TextUtils.isEmpty(token)) {
            fail(-1, "no upload token", "");
            return;
        }
        String key = this.queue.getKeyPrefix() + this.queue.getDateString() + "/" + this.task.getId();
        UploadOptions options = new UploadOptions(null, null, false,
                new UploadProgressListener(this), new UploadCancelChecker(this));
        UploadResponseHandler handler = new UploadResponseHandler(this, retry, token);
        try {
            UploadManager manager = createManager();
            if (this.task.data != null) {
                manager.put(this.task.data, key, token, handler, options);
            } else {
                manager.put(this.task.filePath, key, token, handler, options);
            }
        } catch (Throwable e) {
            Logger.e("UploadWorker", e); e.printStackTrace();
            fail(-1, String.valueOf(e.getMessage()), token);
        }
    }

    /**
     * With the debug API setting on, uploads go to that API host (its root takes the form upload);
     * otherwise to the SDK's own upload hosts.
     */
    private static UploadManager createManager() {
        if (!ApiUrls.isDebugMode()) {
            return new UploadManager();
        }
        ServiceAddress host = new ServiceAddress(ApiUrls.getBaseUrl());
        return new UploadManager(new Configuration.Builder().zone(new Zone(host, host)).build());
    }

    /**
     * The token page answers {"data":{"token", "domain"}}; the domain is kept for building the
     * uploaded file's address.
     */
    private String requestToken() {
        ApiResult result = new ApiRequester().get(this.queue.getTokenUrl(), new ApiResult());
        if (result == null || !result.isSuccess() || TextUtils.isEmpty(result.getRawResult())) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(result.getRawResult()).optJSONObject("data");
            if (data == null) {
                return null;
            }
            if (data.has("domain")) {
                AppPreferences.putString("prefs_upload_token_domain", data.optString("domain"));
            }
            return data.optString("token");
        } catch (Exception e) {
            Logger.e("UploadWorker", e); e.printStackTrace();
            return null;
        }
    }

    private void fail(int errorCode, String reason, String token) {
        if (this.listener != null) {
            this.listener.onError(this.task, errorCode, reason, token);
        }
        if (this.callback != null) {
            this.callback.onFailure(reason);
        }
    }
}
