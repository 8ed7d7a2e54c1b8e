/*
 * Closes the dialog that delivered the selection, whatever the index; the held result fragment is
 * not touched by this callback.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class HomeworkResultDialogDismissListener implements DialogIndexListener {
    final HomeworkResultFragment fragment;

    HomeworkResultDialogDismissListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
