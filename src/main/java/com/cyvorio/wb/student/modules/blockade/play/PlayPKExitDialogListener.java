/*
 * Exits play from a PlayPKActivityFragment when index 2 is chosen and logs that exit; every index
 * closes the dialog passed in.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PlayPKExitDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        if(i == 2)
        {
            fragment.exitPlay();
            // The event is logged after exitPlay returns.
            EventLogger.logEvent("through_exit_middle", null);
        }
        // The dialog is dismissed without a null check, so it must not be null.
        dialog.dismiss();
    }

    final PlayPKActivityFragment fragment;

    PlayPKExitDialogListener(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
