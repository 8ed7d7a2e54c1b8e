/*
 * Dismisses the captured dialog on every touch event and returns false, leaving the touch
 * unconsumed for the view's own handling.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class DialogDismissTouchListener3 implements View.OnTouchListener {

    final Dialog dialog;

    DialogDismissTouchListener3(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        dialog.dismiss();
        return false;
    }
}
