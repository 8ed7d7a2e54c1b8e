package com.cyvorio.wb.student.modules.gym;

import android.view.MotionEvent;
import android.view.View;

/**
 * The rooms cannot be swiped while the home is still loading.
 */
class RoomPagerTouchListener implements View.OnTouchListener {
    private final MainGymFragment fragment;

    RoomPagerTouchListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.loadingMask.getVisibility() == View.VISIBLE;
    }
}
