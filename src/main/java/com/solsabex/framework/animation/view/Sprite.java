/*
 * Base class for drawable, touchable items. It keeps a requested position and size and resolves
 * them against a parent sprite or the AnimationController's bounds. It turns touch events into
 * press, release and click callbacks. getWidth and getHeight resolve size lazily, falling back to
 * the parent's size or the container bounds. setPosition stores raw coordinates and runs layout,
 * which writes the shared position point from the anchor. getPosition returns that point as is
 * while the container has bounds; otherwise it resets the point to the raw coordinates. Subclasses
 * hook in through onDraw, onLayout, onPress and onRelease.
 */
package com.solsabex.framework.animation.view;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.solsabex.framework.animation.AnimationController;
import com.solsabex.framework.animation.AnimationTarget;
import com.solsabex.framework.animation.CContainer;
import com.solsabex.framework.utils.UIUtils;

import java.util.Random;

public abstract class Sprite {

    private boolean clickable;
    private Sprite parent;
    /**
     * When null, layout offsets the raw x and y by the parent's position.
     */
    protected Anchor anchor;
    // a size of -1 is taken from the parent on first use
    private int width, height;
    /**
     * Raw coordinates as given to setPosition.
     */
    private int x, y;
    /**
     * Resolved top-left corner. getPosition returns this same mutable Point to every caller.
     */
    private Point position = new Point();
    /**
     * Hit rectangle, rebuilt on each ACTION_DOWN and tested again on release.
     */
    private Rect bounds;
    private float rotation;
    private AnimationController container;
    private ClickListener listener;
    private boolean pressed;

    private static Random random = new Random();

    protected void onPress() {
    }

    protected void onRelease() {
    }

    public Point getPosition() {
        // With container bounds present, the laid-out point is returned as is. Otherwise it is
        // reset to the raw x and y, which drops anchor and parent offsets.
        if (container != null && container.getBounds() != null) {
            return position;
        } else {
            position.set(x, y);
        }

        return position;
    }

    public void setPosition(Point position) {
        this.x = position.x;
        this.y = position.y;
        // layout needs a non-null container with non-null bounds, because it reads their size
        // first.
        layout();
    }

    public AnimationController getContainer() {
        return container;
    }

    // places the sprite inside its parent (or the container) according to its anchor
    private void layout() {
        // Container size is the default reference size. A parent's size replaces it only when an
        // anchor is set.
        int pw = container.getBounds().width();
        int ph = container.getBounds().height();

        // Parent position is added in every case, so coordinates end up absolute.
        int px = parent == null ? 0 : parent.getPosition().x;
        int py = parent == null ? 0 : parent.getPosition().y;

        if (anchor != null) {
            if (parent != null) {
                pw = parent.getWidth();
                ph = parent.getHeight();
            }

            switch (anchor) {
                case TOP_LEFT:
                    position.set(px, py);
                    break;
                case TOP_CENTER:
                    // Example: parent at px 10 and 300 wide, sprite 100 wide, giving x = 10 + 100
                    // = 110.
                    position.set(px + (pw - getWidth()) / 2, py + 0);
                    break;
                case TOP_RIGHT:
                    position.set(px + pw - getWidth(), py + 0);
                    break;
                case CENTER_LEFT:
                    position.set(px, py + (ph - getHeight()) / 2);
                    break;
                case CENTER_CENTER:
                    position.set(px + (pw - getWidth()) / 2, py + (ph - getHeight()) / 2);
                    break;
                case CENTER_RIGHT:
                    position.set(px + pw - getWidth(), py + (ph - getHeight()) / 2);
                    break;
                case BOTTOM_LEFT:
                    position.set(px + 0, py + ph - getHeight());
                    break;
                case BOTTOM_CENTER:
                    position.set(px + (pw - getWidth()) / 2, py + ph - getHeight());
                    break;
                case BOTTOM_RIGHT:
                    position.set(px + pw - getWidth(), py + ph - getHeight());
                    break;
                default:
                    // Anchor values not listed above keep the raw offset from the parent.
                    position.set(x + px, y + py);
                    break;
            }
        } else {
            position.set(x + px, y + py);
        }
    }

    public int getWidth() {
        // A positive width is fixed. With a parent, -1 copies the parent's width once and caches
        // it, while 0 or other negatives are returned unchanged. Without a parent, the container
        // width is returned but not cached.
        if (width > 0) {
            return width;
        } else if (parent != null) {
            if (width == -1) {
                width = parent.getWidth();
            }
            return width;
        } else if (container != null && container.getBounds() != null) {
            return container.getBounds().width();
        }
        return 0;
    }

    public int getHeight() {
        // Resolved the same way as getWidth, but for height.
        if (height > 0) {
            return height;
        } else if (parent != null) {
            if (height == -1) {
                height = parent.getHeight();
            }
            return height;
        } else if (container != null && container.getBounds() != null) {
            return container.getBounds().height();
        }
        return 0;
    }

    public void rotate(float degrees) {
        // Repeated calls accumulate. For example, 30 then 15 gives 45.
        rotation += degrees;
    }

    public boolean isTouchable() {
        return true;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Without a listener, no touch is consumed, and onPress and onRelease never fire.
        if (listener == null) {
            return false;
        }

        int ox = 0;
        int oy = 0;
        // A CContainer parent's offsets shift the touch point: the x offset is added and the y
        // offset is subtracted.
        if (parent != null && parent instanceof CContainer) {
            ox = ((CContainer) parent).getOffsetX();
            oy = ((CContainer) parent).getOffsetY();
        }
        int px = (int) event.getX();
        int py = (int) event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Rebuilt from the current position and size on every press.
                bounds.set(getPosition().x, getPosition().y, getPosition().x + getWidth(), getPosition().y + getHeight());
                pressed = bounds.contains(ox + px, py - oy);
                if (pressed) {
                    onPress();
                }
                // Returns false on a miss, so the down event is not consumed.
                return pressed;
            case MotionEvent.ACTION_MOVE:
                // keeps the current pressed state
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL is handled like ACTION_UP. A click fires when the release point is
                // inside the rectangle from the last down, even if that down missed.
                if (bounds.contains(ox + px, py - oy)) {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                // Runs on every up or cancel, whether or not the sprite was pressed.
                onRelease();
                pressed = false;
                break;
        }
        // ACTION_MOVE returns the state from the last down. Up and cancel return false.
        return pressed;
    }

    public void onLayout(AnimationTarget target, Rect bounds) {
    }

    public void onDraw(Canvas canvas) {
    }

    /**
     * Converts density-independent pixels to pixels through UIUtils.
     */
    public int toPx(float dp) {
        return UIUtils.dip2px(dp);
    }
}
