/*
 * Calls the answer sheet fragment's submitHomework directly on click, with no confirm dialog in
 * between.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class AnswerSheetSubmitClickListener implements android.view.View.OnClickListener {

    final AnswerSheetFragment fragment;

    AnswerSheetSubmitClickListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitHomework();
    }
}
