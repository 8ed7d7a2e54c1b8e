/*
 * Long-click listener that opens the fragment's image sort page and returns true to consume the
 * event, so no ordinary click follows.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class QuestionLongClickListener implements View.OnLongClickListener {
    final DoQuestionFragment fragment;

    QuestionLongClickListener(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public boolean onLongClick(View view) {
        this.fragment.openImageSortPage();
        return true;
    }
}
