/*
 * Dialog choice handler for MainBlockadeFragment: the first item also logs a clean event, and
 * every choice ends by dismissing the fragment's own dialog field rather than the dialog passed
 * in.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class BlockadeCleanDialogListener implements DialogIndexListener {

    final MainBlockadeFragment blockadeFragment;

    BlockadeCleanDialogListener(MainBlockadeFragment fragment) {
        this.blockadeFragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            blockadeFragment.dialog.dismiss();
            EventLogger.logEvent("b_me_set_clean",null);
        }
        blockadeFragment.dialog.dismiss();
    }
}
