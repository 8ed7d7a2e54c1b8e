/*
 * Listener for the shop's dialog. Whatever index is tapped, it only dismisses the dialog passed
 * in.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

/**
 * Closes the shop's waiting dialog when it is tapped.
 */
class DialogClickListener implements DialogIndexListener {
    private final GymDiamondFragment fragment;

    DialogClickListener(GymDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
