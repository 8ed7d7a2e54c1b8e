/*
 * Dialog choice handler for ThroughResultFragment that dismisses the dialog for any index and does
 * nothing else.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ThroughResultCloseListener implements DialogIndexListener {
    final ThroughResultFragment owner;

    ThroughResultCloseListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
