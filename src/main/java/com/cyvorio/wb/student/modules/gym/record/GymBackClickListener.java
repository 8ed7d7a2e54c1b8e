/*
 * Back button handler that closes the ranking fragment through its finish method on each click.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.view.View;

/**
 * Leaves the rankings.
 */
class GymBackClickListener implements View.OnClickListener {
    private final GymRankingFragment fragment;

    GymBackClickListener(GymRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
