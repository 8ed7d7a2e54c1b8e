/*
 * Button handler for the notice dialog; every index, including the confirm button, simply
 * dismisses the dialog.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class DialogConfirmListener implements DialogIndexListener {

    final ClassMessageRunnable runnable;

    DialogConfirmListener(ClassMessageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
    }
}
