/*
 * Dialog callback that closes the dialog passed to it whatever index was chosen; the held fragment
 * is never used.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class DismissDialogListener implements DialogIndexListener{
    final EMChatFragment fragment;
    DismissDialogListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
