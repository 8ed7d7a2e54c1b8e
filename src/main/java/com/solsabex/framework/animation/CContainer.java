/*
 * Groups child sprites so that rotation, layout, drawing and touch handling apply to the container
 * and then to each child. Drawing shifts the canvas by the container's offsets for itself and its
 * children. Touch handling locks onto the first child that accepts an event after a down event and
 * keeps that child for the rest of the gesture.
 */
package com.solsabex.framework.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.solsabex.framework.animation.view.Sprite;

import java.util.List;

/**
 * 精灵级联容器，将精灵级联组合起来<br>
 */
public class CContainer extends Sprite {

    /**
     * 子精灵元素
     */
    private List children;

    // 容器X方向偏移量
    private int offsetX;

    // 容器Y方向偏移量
    private int offsetY;

    /**
     * The child that accepted the current gesture; it is cleared on each ACTION_DOWN.
     */
    private Sprite touchTarget;

    public int getOffsetX() {
        return offsetX;
    }

    @Override
    public synchronized void rotate(float degree) {
        super.rotate(degree);
        if (children != null) {
            try {
                // An exception from any child ends the pass without propagating, so the children
                // after it in the list are not rotated for that call.
                for (Object element : children) {
                    Sprite sprite = (Sprite) element;
                    sprite.rotate(degree);
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the children, unless the container is both touchable and
        // clickable.
        if (!isTouchable() || !isClickable()) {
            return;
        }

        // Save and restore bracket the offset translation, so it affects only this container and
        // its children.
        canvas.save();
        canvas.translate(offsetX, offsetY);

        super.onDraw(canvas);

        if (children != null) {

            try {
                for (Object element : children) {
                    Sprite sprite = (Sprite) element;
                    // Null children and children that are not clickable are skipped.
                    if (sprite == null || !sprite.isClickable()) {
                        continue;
                    }
                    sprite.onDraw(canvas);
                }
            } catch (Exception e) {
            }
        }
        canvas.restore();
    }

    @Override
    public void onLayout(AnimationTarget target, Rect bounds) {
        try {
            if (children == null || children.size() <= 0) {
                return;
            }

            for (int i = 0; i < children.size(); i++) {
                Sprite sprite = (Sprite) children.get(i);
                sprite.onLayout(target, bounds);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouch = false;
        // A new gesture forgets the previous target, so the search below runs again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
        }

        if (children == null || children.isEmpty()) {
            isTouch = super.onTouchEvent(event);
        } else if (touchTarget != null) {
            isTouch = touchTarget.onTouchEvent(event);
        } else {
            // Subclasses can claim the event through handleTouch, which returns false here, and
            // then handle it through handleTouchEvent instead of passing it to the children.
            if (handleTouch(event)) {
                isTouch = handleTouchEvent(event);
                return isTouch;
            }
            for (int i = 0; i < children.size(); i++) {
                Sprite sprite = (Sprite) children.get(i);
                // Children are tried in list order, and the first one that returns true receives
                // this event and every later event of the gesture.
                boolean found = sprite.onTouchEvent(event);
                if (found) {
                    touchTarget = sprite;
                    isTouch = true;
                    break;
                }
            }
        }

        return isTouch;
    }

    public List getChildren() {
        return children;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean handleTouch(MotionEvent event) {
        return false;
    }
}
