/*
 * Handles a PlayStealFragment's confirm dialog: index 2 reloads default data with mode 2 and an
 * empty argument array, and index 0 exits play. The confirm dialog closes for every index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PlayStealDialogListener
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
        fragment.confirmDialog.dismiss();
    }

    final PlayStealFragment fragment;

    PlayStealDialogListener(PlayStealFragment fragment)
    {
        this.fragment = fragment;
    }
}
