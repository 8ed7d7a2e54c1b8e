/*
 * On each touch, dismisses the captured dialog, catches and prints any Throwable the dismissal
 * throws, and returns false so the touch is not consumed.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class SafeDialogDismissTouchListener implements View.OnTouchListener {

    final Dialog dialog;

    SafeDialogDismissTouchListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        try {
            dialog.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }
}
