/*
 * Touch hook on the banner pager that pauses auto-scroll while a drag lasts and resumes it
 * afterwards; it returns false so the pager still gets every event and performs the swipe itself.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final HomeworkFragment fragment;

    BannerTouchListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Dragging pauses auto-scroll and disables swipe-refresh so a horizontal
        // swipe is not taken as a pull.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.autoScrollHandler.removeMessages(1);
            fragment.refreshLayout.setEnabled(false);
        } else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            Message msg = fragment.autoScrollHandler.obtainMessage(1);
            // After release the first tick comes 5000 ms later, then the handler's own 3000 ms
            // rhythm takes over.
            fragment.autoScrollHandler.sendMessageDelayed(msg, 5000);
            fragment.refreshLayout.setEnabled(true);
        }
        return false;
    }
}
