package com.cyvorio.wb.student.widgets.numpicker;

/**
 * Told when the user changes a NumberPicker's value.
 */
public interface ValueChangeListener {
    void onValueChanged(NumberPicker picker, int oldVal, int newVal);
}
