/*
 * On any dialog item selection, dismisses the fragment's tipDialog field; the dialog and index
 * passed in are not used.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class HomeworkRankDialogDismissListener implements DialogIndexListener {
    final HomeworkRankFragment fragment;

    HomeworkRankDialogDismissListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        fragment.tipDialog.dismiss();
    }
}
