/*
 * Handles a PlayPKActivityFragment's result dialog: index 2 ends play, index 0 exits play, and any
 * other index does neither. The fragment's result dialog is closed in every case.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PlayPKDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        if(i == 2)
            fragment.endPlay(false);
        else
        if(i == 0)
            fragment.exitPlay();
        fragment.resultDialog.dismiss();
    }

    final PlayPKActivityFragment fragment;

    PlayPKDialogListener(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
