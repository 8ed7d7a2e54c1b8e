package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

/**
 * The button under the results: while rewards still count it skips to the damaged cards; then it
 * opens the analysis of wrong answers, or leaves when there is none.
 */
class GymPkResultClickListener implements View.OnClickListener {
    private final GymPkResultInfoFragment fragment;

    GymPkResultClickListener(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.stage != 3) {
            fragment.showDamagedCards();
        } else if (fragment.hasUnresolvedQuestion()) {
            fragment.openAnalyzeFragment();
        } else {
            fragment.finish();
        }
    }
}
