/*
 * Handles the wrong-answer report dialog: it always dismisses the dialog, then index 0 logs an
 * event and exits the page, and index 1 logs an analyze event.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class WrongReportDialogListener implements DialogIndexListener {
    final DoHomeworkFragment fragment;

    WrongReportDialogListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
        if (index == 0) {
            EventLogger.logEvent("b_wrong_report_dialog_exit", null);
            this.fragment.exitPage();
        } else if (index != 1) {
        } else {
            EventLogger.logEvent("b_wrong_report_dialog_analyze", null);
            if (this.fragment.rightCount == this.fragment.redoTotalCount) {
            }
        }
    }
}
