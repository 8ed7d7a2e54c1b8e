package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

import com.cyvorio.wb.student.widgets.numpicker.NumberPicker;

/**
 * Turns the level and term pickers into a result for PairResultCallback. It builds a lookup key
 * and a display label, then dismisses the dialog.
 */
final class StageSelectionListener implements DialogIndexListener {

    final NumberPicker levelPicker;
    final NumberPicker termPicker;
    final PairResultCallback listener;

    StageSelectionListener(NumberPicker levelPicker, NumberPicker termPicker, PairResultCallback listener) {
        this.levelPicker = levelPicker;
        this.termPicker = termPicker;
        this.listener = listener;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int which) {
        switch (which) {
            case 0:
                // The level part is only filled when the level picker has displayed values, and
                // only for indices 0 and 1. In every other case it stays empty.
                String level = "";
                if (levelPicker.getDisplayedValues() != null) {
                    int levelIndex = levelPicker.getValue();
                    if (levelIndex == 0) {
                        level = "Middle";
                    } else if (levelIndex == 1) {
                        level = "High";
                    }
                }
                String term = "";
                int termIndex = termPicker.getValue();
                // Term indices 0 to 3 map to words. A larger index leaves the term empty.
                switch (termIndex) {
                    case 0:
                        term = "First";
                        break;
                    case 1:
                        term = "Second";
                        break;
                    case 2:
                        term = "Third";
                        break;
                    case 3:
                        term = "Fourth";
                        break;
                }
                // The term comes before the level: term index 1 with level index 0 gives
                // "SecondMiddle". Without level values the same term gives just "Second".
                String key = term + level;
                // The label joins the two displayed strings with a space. When there are no level
                // values, it starts with a space.
                String value = levelPicker.getDisplayedValues() != null
                        ? levelPicker.getDisplayedValues()[levelPicker.getValue()] : "";
                String value2 = termPicker.getDisplayedValues()[termPicker.getValue()];
                if (listener != null) {
                    listener.onResult(key, value + " " + value2);
                }
                break;
        }
        // The dialog is dismissed for every index, not just 0.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
