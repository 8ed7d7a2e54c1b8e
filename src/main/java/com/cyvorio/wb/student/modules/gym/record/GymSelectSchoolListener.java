package com.cyvorio.wb.student.modules.gym.record;

import com.cyvorio.wb.student.modules.profile.SchoolSelectFragment;
import android.view.View;

/**
 * Opens the school choice.
 */
class GymSelectSchoolListener implements View.OnClickListener {
    private final GymRankItemFragment fragment;

    GymSelectSchoolListener(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFragment(SchoolSelectFragment.newFragment(fragment.getActivity(), SchoolSelectFragment.class, null));
    }
}
