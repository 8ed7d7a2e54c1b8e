/*
 * A TextView that shows an integer and, when the target changes, resets to 0 and hands the
 * counting off to AutoNumberTask after a 40 ms delay. currentValue remembers the last target, so a
 * repeat call with the same value skips the animation.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsabex.framework.utils.TaskRunner;

public class AutoNumber extends TextView {

    int currentValue;

    public AutoNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getText() {
        return super.getText();
    }

    /**
     * A null listener throws before currentValue changes, so the catch just shows v.
     */
    public void animateTo(int v, NumberStepListener listener) {
        try {
            if (currentValue == v) {
                setText(v + "");
            } else {
                listener.onStart();
                currentValue = v;
                setText("0");
                TaskRunner.postDelayed(new AutoNumberTask(this, v), 40);
            }
        } catch (Exception e) {
            setText(v + "");
        }
    }
}
