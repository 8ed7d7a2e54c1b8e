/*
 * Reacts to upload events. On success the uploaded url goes to the fragment with request code 1.
 * On error a failure runnable is posted to the UI thread. Start, progress and retry do nothing.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;

class SettingUploadListener implements UploadListener {
    final SettingFragment fragment;

    SettingUploadListener(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onStart(UploadTask task) {

    }

    @Override
    public void onProgress(UploadTask task, double progress) {

    }

    @Override
    public void onRetry(UploadTask task, int retryCount, String errorMsg, String url) {

    }

    @Override
    public void onError(UploadTask task, int errorCode, String url, String msg) {
        TaskRunner.runOnUiThread(new AvatarUploadFailedRunnable(this));
    }

    @Override
    public void onSuccess(UploadTask task, String url) {
        // Unlike onError, this call is not posted to the UI thread.
        fragment.loadData(1, 2, url);
    }
}
