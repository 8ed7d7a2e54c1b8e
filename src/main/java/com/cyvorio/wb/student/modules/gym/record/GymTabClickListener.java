package com.cyvorio.wb.student.modules.gym.record;

import com.cyvorio.wb.student.R;
import android.view.View;

/**
 * Switches between the class, school and nation rankings.
 */
class GymTabClickListener implements View.OnClickListener {
    private final GymRankingFragment fragment;

    GymTabClickListener(GymRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_area0) {
            fragment.selectTab(0);
        } else if (v.getId() == R.id.tab_area1) {
            fragment.selectTab(1);
        } else if (v.getId() == R.id.tab_area2) {
            fragment.selectTab(2);
        }
    }
}
