/*
 * Handles a pick from the score dialog's list for a HomeworkResultFragment by dismissing the
 * fragment's loading dialog and then acting on the index. The passed dialog is ignored.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ScoreDialogListener implements DialogIndexListener {
    final HomeworkResultFragment fragment;
    ScoreDialogListener(HomeworkResultFragment f){
        this.fragment = f;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index){
        fragment.loadingDialog.dismiss();
        // Index 0 logs an event and opens the share dialog. Index 2 logs an event and calls
        // loadData(13, 2). Any other index, including 1, has no case, so only the dismissal above
        // happens.
        switch (index) {
            case 0:
                // 分享
                EventLogger.logEvent("score_extra_share", null);
                fragment.showShareDialog();
                break;
            case 2:
                // 告诉同学
                EventLogger.logEvent("score_extra_tell_classmate", null);
                fragment.loadData(13, 2);
        }
    }
}
