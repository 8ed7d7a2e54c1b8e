package com.cyvorio.wb.student.modules.gym.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Tapping a letter of the first row flies it to the first free blank.
 */
class OptionClickListener implements View.OnClickListener {
    final GymWordBlankView view;
    final TextView optionView;
    final int index;

    OptionClickListener(GymWordBlankView view, TextView optionView, int index) {
        this.view = view;
        this.optionView = optionView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(optionView.getText())) {
            view.fillAnswer(optionView, index);
        }
    }
}
