/*
 * Dialog callback that closes the fragment's errorDialog for any selected index; the dialog passed
 * in is not used.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class CloseDialogListener implements DialogIndexListener {
    final DoHomeworkFragment fragment;

    CloseDialogListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        // errorDialog is used without a null check, so it must be set before this callback fires.
        this.fragment.errorDialog.dismiss();
    }
}
