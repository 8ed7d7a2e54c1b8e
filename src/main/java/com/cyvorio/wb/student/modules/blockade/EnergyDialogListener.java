/*
 * Dialog item callback for the energy page that dismisses the fragment's stored dialog, whatever
 * index is chosen.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class EnergyDialogListener implements DialogIndexListener {
    final BlockadeEnergyFragment fragment;

    EnergyDialogListener(BlockadeEnergyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int i) {
        this.fragment.dialog.dismiss();
    }
}
