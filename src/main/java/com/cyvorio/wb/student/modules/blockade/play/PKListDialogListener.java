/*
 * Closes the PKListFragment's stored dialog when any item in it is chosen, whatever the index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PKListDialogListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        // This dismisses the fragment's field, not the dialog passed in, so the field must be set
        // while the dialog is up.
        fragment.dialog.dismiss();
    }

    final PKListFragment fragment;

    PKListDialogListener(PKListFragment fragment)
    {
        this.fragment = fragment;
    }
}
