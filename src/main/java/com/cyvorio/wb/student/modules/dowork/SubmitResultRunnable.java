/*
 * Runnable that dismisses the upload progress dialog and then acts on the failure count. If any
 * upload failed, it makes the submit view clickable again and shows the retry dialog. If none
 * failed, it broadcasts the submit-homework action. Either way it logs a fail or success result
 * event.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class SubmitResultRunnable implements Runnable {
    final AnswerSheetFragment fragment;

    SubmitResultRunnable(AnswerSheetFragment answerSheetFragment) {
        this.fragment = answerSheetFragment;
    }

    public void run() {
        this.fragment.uploadProgressDialog.dismiss();
        Map<String, String> eventMap = new HashMap();
        // A single failed upload is enough to take the retry path instead of submitting.
        if (this.fragment.failedCount > 0) {
            this.fragment.submitView.setClickable(true);
            this.fragment.showUploadRetryDialog();
            eventMap.put("result", "fail");
        } else {
            Intent intent = new Intent();
            intent.setAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK");
            BroadcastUtils.sendLocalBroadcast(intent);
            eventMap.put("result", "success");
        }
        EventLogger.logEvent("r_picture_commit", eventMap);
    }
}
