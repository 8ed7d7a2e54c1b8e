package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.View;

import com.cyvorio.wb.student.R;

final class ChoiceClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogIndexListener callback;

    ChoiceClickListener(DialogIndexListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless both the callback and the dialog are set.
        if (callback != null && dialog != null) {
            switch (v.getId()) {
                // The first choice reports 1 and the second reports 0. Clicks from other views are
                // ignored.
                case R.id.common_choice_first:
                    callback.onDialogItemSelected(dialog, 1);
                    break;
                case R.id.common_choice_second:
                    callback.onDialogItemSelected(dialog, 0);
                    break;
            }
        }
    }
}
