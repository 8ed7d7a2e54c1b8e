/*
 * Click handler that creates a JoinClassFragment for the ranking item's activity, with no
 * arguments, and shows it through the fragment's showFragment.
 */
package com.cyvorio.wb.student.modules.gym.record;

import com.cyvorio.wb.student.modules.profile.JoinClassFragment;
import android.view.View;

/**
 * Opens joining a class.
 */
class GymJoinClassListener implements View.OnClickListener {
    private final GymRankItemFragment fragment;

    GymJoinClassListener(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFragment(JoinClassFragment.newFragment(fragment.getActivity(), JoinClassFragment.class, null));
    }
}
