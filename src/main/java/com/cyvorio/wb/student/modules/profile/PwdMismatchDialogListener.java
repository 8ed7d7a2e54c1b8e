/*
 * Dismisses the password mismatch message dialog when any of its items is selected, whatever the
 * index.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PwdMismatchDialogListener implements DialogIndexListener {
    final PwdMismatchDialogTask task;

    PwdMismatchDialogListener(PwdMismatchDialogTask task) {
        this.task = task;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
