package com.cyvorio.wb.student.modules.gym.record;

import android.view.View;

/**
 * Opens the PK records.
 */
class GymPkRecordClickListener implements View.OnClickListener {
    private final GymRankingFragment fragment;

    GymPkRecordClickListener(GymRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPkRecord();
    }
}
