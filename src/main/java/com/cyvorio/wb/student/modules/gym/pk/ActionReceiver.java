package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The coins of a row have reached the bar: its experience is added and the next row follows.
 */
class ActionReceiver extends AnimatorListenerAdapter {
    private final GymPkResultInfoFragment fragment;

    ActionReceiver(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.coinIcon1.setVisibility(View.INVISIBLE);
        fragment.coinIcon2.setVisibility(View.INVISIBLE);
        fragment.coinIcon3.setVisibility(View.INVISIBLE);
        fragment.coinIcon4.setVisibility(View.INVISIBLE);
        fragment.expEarned += fragment.expPerGroup;
        fragment.updateExpBar();
        fragment.startRewardAnimation();
    }
}
