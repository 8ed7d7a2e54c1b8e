/*
 * Handles ThroughResultFragment's extra-score dialog. The fragment's dialog is dismissed first.
 * Then index 0 logs an event and opens the share dialog, index 2 logs an event and requests data
 * with code 4 and mode 2, and any other index only closes the dialog.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ThroughResultDialogListener implements DialogIndexListener {
    final ThroughResultFragment owner;

    ThroughResultDialogListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        owner.dialog.dismiss();
        if (index == 0) {
            EventLogger.logEvent("score_extra_share", null);
            owner.showShareDialog();
        } else if (index == 2) {
            EventLogger.logEvent("score_extra_tell_classmate", null);
            owner.loadData(4, 2);
        }
    }
}
