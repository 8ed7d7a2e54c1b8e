/*
 * Touch listener that does nothing and returns false, so every touch goes on to the view's normal
 * handling.
 */
package com.cyvorio.wb.student.modules.common2;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener4 implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
