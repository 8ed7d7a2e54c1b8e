package com.cyvorio.wb.student.modules.gym.pk;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * When a reward row has gone, its coins fly to the experience bar.
 */
class GymPkResultItemAnimator extends DefaultItemAnimator {
    private final GymPkResultInfoFragment fragment;

    GymPkResultItemAnimator(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        if (fragment.isAdded() && fragment.stage == 2) {
            fragment.playFlyAnimation();
        }
    }
}
