/*
 * Mirrors visibility changes onto SingleQuestionFragment: becoming active clears dataReady and
 * sets answerSubmitted around checkPlaybackVisible, while becoming inactive sets dataReady and
 * clears answerSubmitted around onQuestionLoaded.
 */
package com.cyvorio.wb.student.modules.common.question;

class QuestionLoadListenerImpl implements FragmentVisibilityListener {
    final SingleQuestionFragment fragment;

    QuestionLoadListenerImpl(SingleQuestionFragment questionFragment) {
        super();
        this.fragment = questionFragment;
    }

    @Override
    public void onActive() {
        this.fragment.dataReady = false;
        this.fragment.checkPlaybackVisible();
        this.fragment.answerSubmitted = true;
    }

    @Override
    public void onInactive() {
        this.fragment.dataReady = true;
        this.fragment.onQuestionLoaded();
        this.fragment.answerSubmitted = false;
    }
}
