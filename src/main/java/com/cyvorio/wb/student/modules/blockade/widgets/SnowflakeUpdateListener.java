/*
 * On each frame it turns the animated fraction, which must be a Float, into a distance along the
 * flake's path. It sets the flake's position from PathMeasure.getPosTan, fades its alpha and turns
 * its rotation.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import com.nineoldandroids.animation.ValueAnimator;

class SnowflakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Snowflake flake;
    final float pathLength;

    SnowflakeUpdateListener(Snowflake flake, float pathLength) {
        this.flake = flake;
        this.pathLength = pathLength;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float distance = pathLength * value;
        // At a fraction of 0.5, alpha is 205 and rotation is 150. Across the animation alpha goes
        // from 255 to 155 and rotation from 0 to 300.
        flake.alpha = 255 - (int) ((Float) animation.getAnimatedValue() * 100);
        flake.rotation = (int) ((Float) animation.getAnimatedValue() * 300);
        float[] currentPoint = new float[2];
        flake.pathMeasure.getPosTan(distance, currentPoint, null);
        flake.position.set((int) currentPoint[0], (int) currentPoint[1]);
    }
}
