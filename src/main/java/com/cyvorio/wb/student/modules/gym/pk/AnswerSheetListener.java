/*
 * Answer-sheet callback for a single question page. It moves the pager of the enclosing question
 * fragment to the chosen zero-based index.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.support.v4.app.Fragment;

/**
 * Shows the question picked on the answer sheet in the question pager.
 */
class AnswerSheetListener implements AnswerSheetCallback {
    private final GymSingleQuestionFragment fragment;

    AnswerSheetListener(GymSingleQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionSelected(int index) {
        Fragment parent = fragment.getParentFragment();
        // Does nothing when the parent is not a BaseGymQuestionFragment or its pager is still
        // null.
        if (parent instanceof BaseGymQuestionFragment && ((BaseGymQuestionFragment) parent).viewPager != null) {
            ((BaseGymQuestionFragment) parent).viewPager.setCurrentItem(index);
        }
    }
}
