/*
 * Consumes every long press on its view by returning true, so no further long-click handling runs.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

class QuestionListLongClickListener implements View.OnLongClickListener {
    final BaseWebViewQuestionListFragment fragment;

    QuestionListLongClickListener(BaseWebViewQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
