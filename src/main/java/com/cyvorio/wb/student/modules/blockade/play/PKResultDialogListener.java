/*
 * Acts on a PKResultFragment's share-choice dialog. Index 0 opens the share dialog for the score
 * layout, index 2 sends request 1, and any other index only closes the dialog.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PKResultDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        // The fragment's share dialog is closed first, before showShareDialog may open another
        // one.
        fragment.shareDialog.dismiss();
        if(i == 0)
        {
            EventLogger.logEvent("score_extra_share", null);
            fragment.showShareDialog(fragment.layoutScoreContent, 1);
            return;
        }
        if(i == 2)
        {
            fragment.loadData(1, 2);
            EventLogger.logEvent("score_extra_tell_classmate", null);
            return;
        } else
        {
            return;
        }
    }

    final PKResultFragment fragment;

    PKResultDialogListener(PKResultFragment fragment)
    {
        this.fragment = fragment;
    }
}
