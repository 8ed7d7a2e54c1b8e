package com.cyvorio.wb.student.modules.common2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Ignores touches: returns false so the event continues to the view's own handling.
 */
final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
