/*
 * Dialog callback that, whatever item is chosen, closes the fragment's time-up dialog and logs a
 * timeout checkout event.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class BaikeTimeoutDialogListener implements DialogIndexListener {
    final DoHomeworkFragment fragment;

    BaikeTimeoutDialogListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        // Dismisses the fragment's stored timeUpDialog, not the dialog argument, so the index has
        // no effect.
        this.fragment.timeUpDialog.dismiss();
        EventLogger.logEvent("b_baike_timeout_checkout", null);
    }
}
