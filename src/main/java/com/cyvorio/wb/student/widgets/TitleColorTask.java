/*
 * Task queued by setTitleColor. It shows the bar, then sets the title's text colour as a direct
 * ARGB value when titleView exists.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class TitleColorTask implements Runnable {

    final CustomTitleBar owner;
    final int color;

    TitleColorTask(CustomTitleBar owner, int color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void run() {
        owner.setVisibility(View.VISIBLE);
        if (owner.titleView != null) {
            owner.titleView.setTextColor(color);
        }
    }
}
