/*
 * Handles PlayThroughFragment's mid-play exit dialog. Only index 2 exits play and then logs
 * through_exit_middle. Every index, 2 included, then dismisses the dialog passed in.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PlayThroughMiddleExitListener implements DialogIndexListener {
    final PlayThroughFragment owner;

    PlayThroughMiddleExitListener(PlayThroughFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 2) {
            owner.exitPlay();
            EventLogger.logEvent("through_exit_middle", null);
        }
        dialog.dismiss();
    }
}
