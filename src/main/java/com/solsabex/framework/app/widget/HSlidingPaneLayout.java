package com.solsabex.framework.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal swipe-back layout: the first child stays underneath, the content view slides to the
 * right over it. Dragging can be switched off; slideOut moves the content away by itself.
 */
public class HSlidingPaneLayout extends SlidingPaneLayout {
    private static final long SLIDE_OUT_DURATION = 250;

    private View contentView;
    private boolean slidingOut = false;
    private boolean dragable = true;

    public HSlidingPaneLayout(Context context) {
        super(context);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    /**
     * Slides the content pane out to the right; the listener's onPanelOpened fires at the end.
     */
    public void slideOut() {
        if (slidingOut) {
            return;
        }
        slidingOut = true;
        if (contentView == null || getWidth() == 0) {
            // Not laid out yet, so there is nothing to move: the end is reported at once.
            dispatchOpened();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationX(), getWidth());
        animator.setDuration(SLIDE_OUT_DURATION);
        animator.addUpdateListener(new SlideOutListener(this));
        animator.addListener(new SlideOutEndListener(this));
        animator.start();
    }

    /**
     * Opening the pane slides the content out (see slideOut).
     */
    @Override
    public boolean openPane() {
        slideOut();
        return true;
    }

    void onSlideOutUpdate(float translationX) {
        contentView.setTranslationX(translationX);
        if (listener != null) {
            listener.onPanelSlide(contentView, Math.min(1f, translationX / getWidth()));
        }
    }

    void dispatchOpened() {
        if (listener != null) {
            listener.onPanelOpened(contentView);
        }
    }

    private SlidingPaneLayout.PanelSlideListener listener;

    @Override
    public void setPanelSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
        this.listener = listener;
        super.setPanelSlideListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
