/*
 * Turns clicks on a two-button dialog into index callbacks by view id. If either the callback or
 * the dialog is null, the click does nothing.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.View;

import com.cyvorio.wb.student.R;

final class ChoiceClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogIndexListener callback;

    ChoiceClickListener(DialogIndexListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both references are checked because this listener is built without validating them. A
        // null check here turns a missing callback into a silent no-op.
        if (callback != null && dialog != null) {
            switch (v.getId()) {
                // The left button reports 0 and the right one reports 1. Clicks from other views
                // are ignored.
                case R.id.left_btn:
                    callback.onDialogItemSelected(dialog, 0);
                    break;
                case R.id.right_btn:
                    callback.onDialogItemSelected(dialog, 1);
                    break;
            }
        }
    }
}
