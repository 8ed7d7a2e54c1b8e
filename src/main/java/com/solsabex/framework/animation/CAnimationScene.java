/*
 * Root container of sprites that turns elapsed wall-clock time into rotation on each controller
 * tick and can show an FPS text sprite. tickFrame measures the gap since the previous tick and
 * passes it to rotate, which only proceeds while the controller is ready. Touches go to every
 * child.
 */
package com.solsabex.framework.animation;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.solsabex.framework.animation.text.TextSprite;
import com.solsabex.framework.animation.view.Sprite;

public class CAnimationScene extends CContainer {

    /**
     * 前一帧的时间
     */
    private long lastFrameTime;

    /** FPS Label */
    private TextSprite fpsLabel;

    public CAnimationScene() {
    }

    @Override
    public synchronized void rotate(float angle) {
        AnimationController container = getContainer();
        if (container == null || !container.isReady()) {
            return;
        }
        super.rotate(angle);
    }

    @Override
    public void onLayout(AnimationTarget target, Rect bounds) {
        super.onLayout(target, bounds);

        if (fpsLabel != null) {
            // Places the label at the left edge, toPx(20f) above the bottom of the scene.
            fpsLabel.setPosition(new Point(0, getHeight() - toPx(20f)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildren() != null) {
            // Every child receives the event whatever the others return, and the scene always
            // reports the event as handled.
            for (int i = 0; i < getChildren().size(); i++) {
                Sprite sprite = (Sprite) getChildren().get(i);
                sprite.onTouchEvent(event);
            }
        }
        return true;
    }

    public void tickFrame() {
        AnimationController container = getContainer();
        if (container == null || !container.isReady()) {
            return;
        }

        if (container.isRunning()) {
            // While the controller is stopped the timestamp is reset, so the first tick after a
            // restart rotates nothing instead of applying the whole paused gap.
            lastFrameTime = -1;
        } else {
            long currentFrameTime = System.currentTimeMillis();

            if (lastFrameTime > 0) {
                // The elapsed milliseconds are passed straight through as the rotation amount; for
                // example, ticks 50 ms apart rotate by 50.
                float interval = currentFrameTime - lastFrameTime;
                rotate(interval);

                if (AnimationConfig.showFps) {
                    if (fpsLabel != null && currentFrameTime != lastFrameTime) {
                        // Integer FPS from one interval: 50 ms gives 1000/50 = 20 FPS. The
                        // equality check above prevents a division by zero.
                        fpsLabel.setText((1000 / (currentFrameTime - lastFrameTime)) + " FPS");
                    }
                }
            }

            lastFrameTime = currentFrameTime;
        }
    }

    public void release() {
    }

    public void layout() {
    }

    public void onPause() {
    }
}
