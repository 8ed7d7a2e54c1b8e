package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * A page that plays its own show animation once its view is laid out, and its hide animation
 * before it leaves (close). Subclasses supply the animators.
 */
public class AnimationFragment extends BaseUIFragment {
    private static final int MSG_SHOW = 1;

    private AnimationHandler handler;
    private int fragmentType;
    private boolean closing = false;

    /**
     * A tag for the kind of page (DialogFragment sets 1).
     */
    public void setFragmentType(int type) {
        fragmentType = type;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    /**
     * Extra content for the page; none by default.
     */
    public View getCustomView() {
        return null;
    }

    public Animator createShowAnimator() {
        return null;
    }

    public Animator createHideAnimator() {
        return null;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        handler = new AnimationHandler(this, Looper.getMainLooper());
        // Posted, so the show animation starts after the first layout pass has measured the views.
        handler.sendEmptyMessage(MSG_SHOW);
    }

    void handleMessage(Message msg) {
        if (msg.what == MSG_SHOW && getView() != null) {
            Animator animator = createShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
    }

    /**
     * Plays the hide animation, then removes the page.
     */
    public void close() {
        if (closing) {
            return;
        }
        closing = true;
        Animator animator = getView() == null ? null : createHideAnimator();
        if (animator != null) {
            animator.addListener(new AnimationEndListener(this));
            animator.start();
        } else {
            hideAnimationPanel();
            hide();
        }
    }

    void hideAnimationPanel() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the page without any further animation.
     */
    public void hide() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        if (handler != null) {
            handler.removeMessages(MSG_SHOW);
        }
    }
}
