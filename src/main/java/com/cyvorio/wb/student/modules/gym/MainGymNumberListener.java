package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.widgets.NumberStepListener;

/**
 * The home's counters count up without a step action of their own.
 */
class MainGymNumberListener extends NumberStepListener {
    private final MainGymFragment fragment;

    MainGymNumberListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }
}
