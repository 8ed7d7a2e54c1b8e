/*
 * Click handler that calls the question fragment's pickPhotos on every click, whichever view was
 * clicked.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final DoQuestionFragment fragment;

    ActionClickListener(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onClick(View view) {
        this.fragment.pickPhotos();
    }
}
