/*
 * A small GymWpView variant: the three-argument parent constructor inflates layout_wp_little
 * instead of layout_wp.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class GymWpViewLittle extends GymWpView {

    public GymWpViewLittle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
