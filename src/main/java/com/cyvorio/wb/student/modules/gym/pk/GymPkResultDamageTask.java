package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

/**
 * Lists the damaged word cards in place of the rewarded ones.
 */
class GymPkResultDamageTask implements Runnable {
    private final GymPkResultInfoFragment fragment;

    GymPkResultDamageTask(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.skillGroups.size() > 0) {
            fragment.resultList.setVisibility(View.VISIBLE);
            fragment.resultAdapter.setItems(fragment.skillGroups);
        }
    }
}
