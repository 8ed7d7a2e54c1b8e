package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the dialog on any touch and catches and prints any Throwable from the dismissal. It
 * returns false so the touch still reaches the view.
 */
final class SafeDismissTouchListener implements View.OnTouchListener {

    final Dialog dialog;

    SafeDismissTouchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            dialog.dismiss();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
