/*
 * Click listener bound to one question that replays its audio through the fragment. audioUrl is
 * read from the question at click time.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

import com.cyvorio.wb.student.base.data.model.Question;

/**
 * Plays the question's audio again.
 */
class ImageClickListener implements View.OnClickListener {
    private final GymSingleQuestionFragment fragment;
    private final Question question;

    ImageClickListener(GymSingleQuestionFragment fragment, Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        fragment.playAudio(question.audioUrl);
    }
}
