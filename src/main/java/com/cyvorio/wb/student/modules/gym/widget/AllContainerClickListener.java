/*
 * Forwards a tap on the dialog's container to GymWpUpdateDialog.onClick. DebouncingOnClickListener
 * drops taps that follow each other too quickly.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The dialog's onClick, bound to its container by GymWpUpdateDialog$$ViewBinder.
 */
class AllContainerClickListener extends DebouncingOnClickListener {
    private final GymWpUpdateDialog target;

    /**
     * Only the target dialog is kept; the binder is not stored.
     */
    AllContainerClickListener(GymWpUpdateDialog$$ViewBinder binder, GymWpUpdateDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
