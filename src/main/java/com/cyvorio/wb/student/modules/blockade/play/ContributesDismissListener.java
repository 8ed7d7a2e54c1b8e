/*
 * Dialog choice handler for ContributesFromFriendsFragment that closes the dialog for any item
 * index; the stored fragment is never used.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ContributesDismissListener implements DialogIndexListener {
    final ContributesFromFriendsFragment owner;

    ContributesDismissListener(ContributesFromFriendsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
