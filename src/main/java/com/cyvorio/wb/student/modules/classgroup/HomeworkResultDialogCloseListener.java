/*
 * Dismisses whichever dialog reports a selection, for every index; the stored result fragment is
 * kept but not used here.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class HomeworkResultDialogCloseListener implements DialogIndexListener {
    final HomeworkResultFragment fragment;

    HomeworkResultDialogCloseListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
