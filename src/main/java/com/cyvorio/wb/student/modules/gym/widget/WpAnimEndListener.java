package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import com.cyvorio.wb.student.widgets.AnimEndListener;

/**
 * The package has grown: the glow, the snow and the text show.
 */
class WpAnimEndListener implements AnimEndListener {
    private final GymWpUpdateDialog dialog;

    WpAnimEndListener(GymWpUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimEnd() {
        dialog.ivLight.setVisibility(View.VISIBLE);
        dialog.snowFall.setVisibility(View.VISIBLE);
        dialog.llUpdateContent.setVisibility(View.VISIBLE);
    }
}
