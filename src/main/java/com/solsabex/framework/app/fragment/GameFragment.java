/*
 * Ties an AnimationController's lifecycle to the fragment: it is created with the activity in
 * onCreateImpl, started once the view exists, resumed on resume, stopped on stop, released when
 * the view is destroyed and destroyed with the fragment. Each call is null-checked because the
 * controller only exists after onCreateImpl.
 */
package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.animation.AnimationController;

public class GameFragment extends BaseUIFragment {
    /**
     * Created in onCreateImpl and never reassigned, so each later lifecycle call reaches the same
     * instance.
     */
    private AnimationController animationHelper;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        animationHelper = new AnimationController(getActivity());
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        if (null != animationHelper) {
            animationHelper.start();
        }
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        if (null != animationHelper) {
            animationHelper.resume();
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        if (null != animationHelper) {
            animationHelper.release();
        }
    }

    @Override
    public void onStopImpl() {
        super.onStopImpl();
        if (null != animationHelper) {
            animationHelper.stop();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (null != animationHelper) {
            animationHelper.destroy();
        }
    }
}
