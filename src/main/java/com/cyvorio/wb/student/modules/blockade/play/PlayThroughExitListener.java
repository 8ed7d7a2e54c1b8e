/*
 * Handles PlayThroughFragment's exit confirmation. Index 2 submits answers with false, index 0
 * exits play, and any other index does nothing more. In every case the fragment's confirmDialog is
 * then dismissed, not the dialog passed in.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PlayThroughExitListener implements DialogIndexListener {
    final PlayThroughFragment owner;

    PlayThroughExitListener(PlayThroughFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 2) {
            owner.submitAnswers(false);
        } else if (index == 0) {
            owner.exitPlay();
        }
        owner.confirmDialog.dismiss();
    }
}
