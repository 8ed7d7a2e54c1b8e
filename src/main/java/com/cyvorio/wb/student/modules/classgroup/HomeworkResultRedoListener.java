/*
 * Logs an event, then starts a redo from the result page. It passes redoQuestionNum from the
 * response captured at construction to HomeworkResultFragment's static startRedoFrom, reading the
 * count at click time.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.base.bean.HomeworkResultResponse;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class HomeworkResultRedoListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;
    final HomeworkResultResponse item;

    HomeworkResultRedoListener(HomeworkResultFragment fragment, HomeworkResultResponse item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("b_homework_redo", null);
        HomeworkResultFragment.startRedoFrom(fragment, item.redoQuestionNum);
    }
}
