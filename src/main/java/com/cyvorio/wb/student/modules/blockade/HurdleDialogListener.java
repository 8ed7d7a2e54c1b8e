/*
 * Dialog item callback for the hurdle page. For any chosen index it dismisses the fragment's
 * energyDialog, not the dialog passed in.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class HurdleDialogListener implements DialogIndexListener {
    final BlockadeHurdleFragment fragment;

    HurdleDialogListener(BlockadeHurdleFragment blockadeHurdleFragment) {
        this.fragment = blockadeHurdleFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int i) {
        this.fragment.energyDialog.dismiss();
    }
}
