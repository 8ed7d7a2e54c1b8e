package com.cyvorio.wb.student.widgets.WaveView;

import android.graphics.Color;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Drains a WaveView from full to empty over the answer time and then tells the callback. A
 * fill-in-the-blank question's water has its own colour.
 */
public class WaveAnimator {

    private final WaveView waveView;
    private final WaveCallBack callBack;
    private final long duration;
    private ValueAnimator animator;
    private boolean cancelled;

    public WaveAnimator(WaveView waveView, WaveCallBack callBack, long duration) {
        this.waveView = waveView;
        this.callBack = callBack;
        this.duration = duration;
        setFillBlank(false);
    }

    public void setFillBlank(boolean fillBlank) {
        waveView.setWaterColor(fillBlank ? Color.argb(120, 255, 160, 60) : Color.argb(120, 80, 170, 255));
    }

    public void start() {
        cancelled = false;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaterLevel((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callBack != null) {
                    callBack.onWaveFinished();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            cancelled = true;
            animator.cancel();
            animator = null;
        }
    }
}
