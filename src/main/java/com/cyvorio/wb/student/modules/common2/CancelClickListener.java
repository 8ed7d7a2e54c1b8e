/*
 * Reports any click to the callback as index 0 for the given dialog and does not dismiss it.
 * callback must be non-null.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogIndexListener callback;

    CancelClickListener(DialogIndexListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onDialogItemSelected(dialog, 0);
    }
}
