/*
 * Dialog item listener for the invite screen that closes the dialog whatever item was chosen; the
 * index is ignored.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class InviteDialogDismissListener implements DialogIndexListener {
    final InviteFragment inviteFragment;

    InviteDialogDismissListener(InviteFragment inviteFragment) {
        this.inviteFragment = inviteFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
