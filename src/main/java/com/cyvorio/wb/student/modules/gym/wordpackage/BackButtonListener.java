/*
 * Closes the adjust page on a tap by calling finish. Nothing about the slot choices is sent first.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

/**
 * Leaves without saving.
 */
class BackButtonListener implements View.OnClickListener {
    private final GymAdjustWarWpFragment fragment;

    BackButtonListener(GymAdjustWarWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
