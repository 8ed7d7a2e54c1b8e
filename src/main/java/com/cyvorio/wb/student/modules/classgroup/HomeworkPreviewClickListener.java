/*
 * Forwards any click on the view it is attached to into the preview fragment's showPopupMenu,
 * whichever view was clicked.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

class HomeworkPreviewClickListener implements View.OnClickListener {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewClickListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPopupMenu();
    }
}
