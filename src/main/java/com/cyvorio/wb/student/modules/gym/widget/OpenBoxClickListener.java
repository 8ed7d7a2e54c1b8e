package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

/**
 * Each tap on the open-box dialog shows the next award, and closes it after the last.
 */
class OpenBoxClickListener implements View.OnClickListener {
    private final GymOpenBoxDialog dialog;

    OpenBoxClickListener(GymOpenBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.openNextAward();
    }
}
