package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the question page's messages (1 each second) to the fragment.
 */
class QuestionHandler extends Handler {
    private final BaseGymQuestionFragment fragment;

    QuestionHandler(BaseGymQuestionFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.handleMessage(msg);
    }
}
