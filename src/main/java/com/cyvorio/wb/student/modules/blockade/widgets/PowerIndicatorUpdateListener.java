package com.cyvorio.wb.student.modules.blockade.widgets;

import com.nineoldandroids.animation.ValueAnimator;

class PowerIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PowerIndicatorView view;

    PowerIndicatorUpdateListener(PowerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value from getAnimatedValue() must be a Float. It is scaled by level: 0.5 with level 80 gives
        // progress 40, then a redraw.
        float v = (Float) animation.getAnimatedValue();
        view.progress = (int) (v * view.level);
        view.postInvalidate();
    }
}
