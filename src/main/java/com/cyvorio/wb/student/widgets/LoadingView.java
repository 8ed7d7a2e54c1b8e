package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvorio.wb.student.R;

/**
 * A small busy sign: one dot bounces while a second one fades out and in; each round starts once
 * both dots are done.
 */
public class LoadingView extends LinearLayout {

    View firstView;
    View secondView;
    Animation firstAnimation;
    Animation secondAnimation;
    Animation secondFollowUpAnimation;
    boolean firstFinished;
    boolean secondFinished;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        firstView = createDot(size);
        secondView = createDot(size);

        firstAnimation = new TranslateAnimation(0, 0, 0, -3 * size);
        firstAnimation.setDuration(600);
        firstAnimation.setInterpolator(new CycleBounceInterpolator(this, 1.0f));
        firstAnimation.setAnimationListener(new LoadingAnimationEndListener(this));

        secondAnimation = new AlphaAnimation(1.0f, 0.2f);
        secondAnimation.setDuration(300);
        secondAnimation.setAnimationListener(new LoadingFadeOutListener(this));
        secondFollowUpAnimation = new AlphaAnimation(0.2f, 1.0f);
        secondFollowUpAnimation.setDuration(300);
        secondFollowUpAnimation.setAnimationListener(new LoadingAnimationRepeatListener(this));

        post(new LoadingStartAnimationRunnable(this));
    }

    private View createDot(int size) {
        ImageView dot = new ImageView(getContext());
        dot.setImageResource(R.drawable.bg_point_small_light);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = size / 2;
        params.rightMargin = size / 2;
        addView(dot, params);
        return dot;
    }
}
