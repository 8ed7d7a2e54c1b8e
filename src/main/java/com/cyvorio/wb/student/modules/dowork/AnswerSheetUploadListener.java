/*
 * Reacts to the upload of one answer image for one question record. Success stores the returned
 * url on the image item, appends it to the record's answer, saves both through the fragment's
 * DAOs, deletes the local file and logs success, while error logs the failure. Both outcomes
 * signal the fragment's handler and start another AnswerSheetSaveImagesTask on the same path list,
 * so the fragment's image upload loop goes on either way.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.SimpleItem;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class AnswerSheetUploadListener implements UploadListener {

    final AnswerSheetFragment fragment;
    final SimpleItem uploadItem;
    final ExerciseInfo uploadRecord;
    /**
     * The full path list handed back to uploadAnswerImages after each outcome.
     */
    final List paths;

    AnswerSheetUploadListener(AnswerSheetFragment fragment, SimpleItem item, ExerciseInfo record, List paths) {
        this.fragment = fragment;
        uploadItem = item;
        uploadRecord = record;
        this.paths = paths;
    }

    @Override
    public void onError(UploadTask task, int errorCode, String errorInfo, String token) {
        // Error sends message 0 to the fragment's handler and success sends 1, so the handler can
        // tell the two apart.
        fragment.handler.sendEmptyMessage(0);
        (new AnswerSheetSaveImagesTask(fragment)).execute(new Object[]{
                paths
        });
        // This put uses the map created in onStart, so onStart has to run before either outcome
        // callback.
        fragment.uploadEventParams.put("result", "fail:" + errorInfo);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", fragment.uploadEventParams);
    }

    @Override
    public void onProgress(UploadTask task, double progress) {
    }

    /**
     * A retry sends the two strings through ErrorReportTask instead of uploading again here.
     */
    @Override
    public void onRetry(UploadTask task, int errorCode, String errorInfo, String token) {
        (new ErrorReportTask(fragment)).execute(new Object[]{
                errorInfo, token
        });
    }

    @Override
    public void onStart(UploadTask task) {
        // A fresh map per upload keeps the previous upload's result from being reported again.
        fragment.uploadEventParams = new HashMap();
    }

    @Override
    public void onSuccess(UploadTask task, String result) {
        uploadItem.url = result;
        // The returned url and uploaded 1 are stored before the answer is built from that url.
        uploadItem.uploaded = 1;
        fragment.answerDao.updateImage(uploadItem);
        // The answer collects uploaded values joined by "|", so "a" then "b" gives "a|b".
        if (TextUtils.isEmpty(uploadRecord.answer)) {
            uploadRecord.answer = uploadItem.url;
        } else {
            uploadRecord.answer = uploadRecord.answer + "|" + uploadItem.url;
        }
        fragment.homeworkDao.updateQuestion(uploadRecord);
        fragment.handler.sendEmptyMessage(1);
        (new AnswerSheetSaveImagesTask(fragment)).execute(new Object[]{
                paths
        });
        // The local file at uploadItem.path is deleted only after both records are updated.
        AppFileUtils.deleteFile(uploadItem.path);
        // Success and failure share one event name and differ only by the result value.
        fragment.uploadEventParams.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", fragment.uploadEventParams);
    }
}
