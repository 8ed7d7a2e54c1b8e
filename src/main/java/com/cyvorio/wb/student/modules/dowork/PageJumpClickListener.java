/*
 * Click listener that opens the fragment's image preview at position minus one, so a stored
 * position of 1 opens index 0.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class PageJumpClickListener implements View.OnClickListener {
    final DoQuestionFragment fragment;
    final int position;

    PageJumpClickListener(DoQuestionFragment doQuestionFragment, int position) {
        this.fragment = doQuestionFragment;
        this.position = position;
    }

    public void onClick(View view) {
        this.fragment.openImagePreview(this.position - 1);
    }
}
