package com.cyvorio.wb.student.modules.gym.pk;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * After the delay the options turn back and the next question comes.
 */
class RotateTask implements Runnable {
    private final GymSingleQuestionFragment fragment;
    private final ObjectAnimator anim;

    RotateTask(GymSingleQuestionFragment fragment, ObjectAnimator anim) {
        this.fragment = fragment;
        this.anim = anim;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            anim.reverse();
            fragment.nextQuestion();
        }
    }
}
