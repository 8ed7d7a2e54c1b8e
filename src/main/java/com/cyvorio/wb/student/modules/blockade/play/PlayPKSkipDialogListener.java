/*
 * Handles a PlayPKFragment's result dialog: index 2 reloads default data with mode 2 and an empty
 * argument array, and index 0 exits play. The fragment's result dialog then closes for every
 * index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PlayPKSkipDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        if(i == 2)
            fragment.loadDefaultData(2, new Object[0]);
        else
        if(i == 0)
            fragment.exitPlay();
        fragment.resultDialog.dismiss();
    }

    final PlayPKFragment fragment;

    PlayPKSkipDialogListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
