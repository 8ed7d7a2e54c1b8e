package com.cyvorio.wb.student.modules.gym.widget;

import android.widget.TextView;

/**
 * The same for a letter of the second row.
 */
class TailOptionListener extends OptionClickListener {

    TailOptionListener(GymWordBlankView view, TextView optionView, int index) {
        super(view, optionView, index);
    }
}
