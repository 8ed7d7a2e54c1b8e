package com.cyvorio.wb.student.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * When the flying icon lands it is taken off the screen and the callback is told which skill
 * landed, its level and where.
 */
class FlyAnimListener extends AnimatorListenerAdapter {
    final BazierImageView view;
    final FlyEndCallback callback;
    final int source;
    final int id;
    final int count;

    FlyAnimListener(BazierImageView view, FlyEndCallback callback, int source, int id, int count) {
        this.view = view;
        this.callback = callback;
        this.source = source;
        this.id = id;
        this.count = count;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        callback.onPkMessage(source, id, count);
    }
}
