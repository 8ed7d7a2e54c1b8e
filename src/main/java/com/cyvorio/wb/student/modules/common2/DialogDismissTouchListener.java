/*
 * Dismisses the dialog on any touch event. It returns false so the touch is not consumed and still
 * reaches the view.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class DialogDismissTouchListener implements View.OnTouchListener {

    final Dialog dialog;

    DialogDismissTouchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.dialog.dismiss();
        return false;
    }
}
