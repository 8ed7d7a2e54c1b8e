package com.cyvorio.wb.student.widgets.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker (a wheel of values from min to max, optionally shown as labels),
 * with the app's listener type.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets a new range end, dropping the old labels (which may not cover the new range; new ones
     * are set next) and choosing whether the wheel wraps around.
     */
    public void setMaxValue(int maxValue, boolean wrapSelectorWheel) {
        setDisplayedValues(null);
        setMaxValue(maxValue);
        setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void setOnValueChangedListener(final ValueChangeListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChanged(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
