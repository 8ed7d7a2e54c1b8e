/*
 * Opens the detail fragment's "more" popup on any click, whichever view was tapped.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {
    final ErrorQuestionDetailFragment fragment;

    DetailActionClickListener(ErrorQuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showMorePopup();
    }
}
