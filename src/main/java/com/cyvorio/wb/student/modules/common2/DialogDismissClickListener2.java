/*
 * On click, dismisses the dialog with its dismiss listener detached, reports choice 0, then
 * restores the given dismiss listener. Detaching it first keeps the dismiss listener from being
 * notified of this dismissal, so the click yields only the choice-0 callback. Later dismissals
 * still reach the restored listener.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener {

    final Dialog dialog;

    final DialogIndexListener resultHandler;

    final DialogInterface.OnDismissListener dismissListener;

    DialogDismissClickListener2(final Dialog dialog, final DialogIndexListener resultHandler,
                                DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.resultHandler = resultHandler;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(final View v) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        resultHandler.onDialogItemSelected(dialog, 0);
        dialog.setOnDismissListener(dismissListener);
    }
}
