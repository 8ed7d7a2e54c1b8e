/*
 * Timer task that sends an empty message 1 to the fragment's handler on each run.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Handler;

import java.util.TimerTask;

/**
 * One second of answering, sent as message 1.
 */
class QuestionTimerTask extends TimerTask {
    private final BaseGymQuestionFragment fragment;

    QuestionTimerTask(BaseGymQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs on the timer's thread. The message moves the work onto the handler's looper, and
        // with no handler nothing is sent.
        Handler handler = fragment.getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
