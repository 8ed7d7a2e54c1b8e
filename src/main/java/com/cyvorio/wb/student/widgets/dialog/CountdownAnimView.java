package com.cyvorio.wb.student.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

/**
 * The feedback shown after a question is answered: a right or wrong mark that pops in, with the
 * seconds the answer took. It closes when stop() is called, or by itself once the mark has popped
 * in when auto dismiss is on.
 */
public class CountdownAnimView extends Dialog {

    private final ImageView iconView;
    private final TextView timeView;
    private boolean autoDismiss;

    /**
     * seconds: the time the answer took; 0 shows no time.
     */
    public CountdownAnimView(Context context, int seconds) {
        super(context, R.style.Theme_Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        timeView = new TextView(context);
        timeView.setTextSize(18);
        timeView.setGravity(Gravity.CENTER);
        timeView.setText(seconds + "秒");
        timeView.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
        layout.addView(iconView);
        layout.addView(timeView);
        setContentView(layout);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setProgressColor(int color) {
        timeView.setTextColor(color);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void show() {
        super.show();
        ScaleAnimation popIn = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popIn.setDuration(400);
        popIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (autoDismiss) {
                    iconView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                        }
                    }, 400);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iconView.startAnimation(popIn);
    }

    /**
     * Ends the feedback and closes it.
     */
    public void stop() {
        iconView.clearAnimation();
        if (isShowing()) {
            dismiss();
        }
    }
}
