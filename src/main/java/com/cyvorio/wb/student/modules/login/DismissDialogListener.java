/*
 * Dismisses the reporting dialog whatever button index is selected; ConfirmDialogRunnable hands
 * one to DialogHelper for each dialog it builds.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class DismissDialogListener implements DialogIndexListener {

    final ConfirmDialogRunnable parent;

    DismissDialogListener(ConfirmDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
