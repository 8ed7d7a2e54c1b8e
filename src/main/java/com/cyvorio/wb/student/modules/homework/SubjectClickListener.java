/*
 * Opens the error-question list for one subject. A click logs an event, puts the HomeworkResult
 * into a bundle, and shows a new ErrorQuestionListFragment built with that bundle. The host
 * fragment is reached through the binder that created this listener.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.homework.model.HomeworkResult;

class SubjectClickListener implements View.OnClickListener {
    final ErrorSubjectItemBinder binder;
    final HomeworkResult subject;

    SubjectClickListener(ErrorSubjectItemBinder binder, HomeworkResult subject) {
        this.binder = binder;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("b_subject_click_from_error_question_list", null);
        Bundle bundle = new Bundle();
        // Stored as Serializable under this key, so the list fragment must read it back under the
        // same key.
        bundle.putSerializable("BUNDLE_KEY_SUBJECT_ERROR_QUESTION", this.subject);
        ErrorQuestionListFragment listFragment = (ErrorQuestionListFragment) BaseUIFragment.newFragment(this.binder.fragment.getActivity(), ErrorQuestionListFragment.class, bundle);
        this.binder.fragment.showFragment(listFragment);
    }
}
