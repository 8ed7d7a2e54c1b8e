/*
 * Exits play from a PlayPKFragment when index 0 is chosen in the close dialog; the dialog passed
 * in is dismissed for every index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PlayPKCloseDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        if(i != 2 && i == 0)
            fragment.exitPlay();
        // The dialog is dismissed without a null check, so a dialog must always be passed in.
        dialog.dismiss();
    }

    final PlayPKFragment fragment;

    PlayPKCloseDialogListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
