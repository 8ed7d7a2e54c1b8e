/*
 * Keeps the grade picker consistent with the stage picker. When the selected stage label is "初中",
 * the grade picker gets the junior set; any other label gets the other set.
 */
package com.cyvorio.wb.student.modules.common2;

import com.cyvorio.wb.student.widgets.numpicker.NumberPicker;
import com.cyvorio.wb.student.widgets.numpicker.ValueChangeListener;

import java.util.List;

final class GradeStageChangeListener implements ValueChangeListener {

    final List stages;
    final NumberPicker picker;

    GradeStageChangeListener(List stages, NumberPicker picker) {
        this.stages = stages;
        this.picker = picker;
    }

    @Override
    public void onValueChanged(NumberPicker picker1, int oldVar, int newVar) {
        // newVar is used as an index into stages, so the list must line up with the stage picker's
        // values.
        if (((String) stages.get(newVar)).equals("初中")) {
            DialogHelper.fillGradeLevels(picker, true);
        } else {
            DialogHelper.fillGradeLevels(picker, false);
        }
    }
}
