/*
 * Handles the leave-class confirmation on the class detail screen. Index 0 sets the
 * "exit_group_event" preference and starts the fragment's load for this class. Any choice closes
 * the dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ExitGroupDialogListener implements DialogIndexListener {
    final ClassDetailFragment fragment;

    ExitGroupDialogListener(ClassDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            // The flag is saved before the request starts, so it is set even if the request later
            // fails.
            AppPreferences.putBoolean("exit_group_event", true);
            this.fragment.loadData(2, 2, this.fragment.classId);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
