/*
 * On click, reports choice 0 for the captured dialog to the DialogIndexListener, leaving any
 * dismissal of the dialog to that handler.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.View;

final class DialogNeutralClickListener implements View.OnClickListener {

    final DialogIndexListener resultHandler;

    final Dialog dialog;

    DialogNeutralClickListener(final DialogIndexListener resultHandler, final Dialog dialog) {
        this.resultHandler = resultHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        resultHandler.onDialogItemSelected(dialog, 0);
    }
}
