/*
 * Holds a list and passes it to BaseWebViewQuestionListFragment.setQuestions when run, so the call
 * can be queued and executed later on another thread's loop.
 */
package com.cyvorio.wb.student.modules.homework;

import java.util.List;

class QuestionListRunnable implements Runnable {
    final BaseWebViewQuestionListFragment fragment;
    final List list;

    QuestionListRunnable(BaseWebViewQuestionListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        this.fragment.setQuestions(this.list);
    }
}
