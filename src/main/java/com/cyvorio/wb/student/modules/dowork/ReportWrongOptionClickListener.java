/*
 * Toggles an error-type option on tap, then repaints every option's background and enables the
 * submit button when any option is selected or the description is non-empty.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.widgets.OnTagClickListener;

class ReportWrongOptionClickListener implements OnTagClickListener {

    final ReportWrongFragment fragment;

    ReportWrongOptionClickListener(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(View view, int i) {
        boolean enabled = true;
        // The colour is picked after the toggle, so a now-selected option gets white text and a
        // cleared one gets grey.
        view.setSelected(!view.isSelected());
        ((TextView) view).setTextColor(Color.parseColor(!view.isSelected() ? "#6e6e6e" : "#ffffff"));
        boolean anySelected = false;
        for (int j = 0; j < fragment.errorTypeView.getChildCount(); j++) {
            View child = fragment.errorTypeView.getChildAt(j);
            if (child instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) child;
                for (int k = 0; k < row.getChildCount(); k++) {
                    View option = row.getChildAt(k);
                    if (option.isSelected()) {
                        option.setBackgroundResource(R.drawable.wrong_type_bg_selected);
                        anySelected = true;
                    } else {
                        option.setBackgroundResource(R.drawable.wrong_type_bg_normal);
                    }
                }

            }
        }

        TextView button = fragment.submitButton;
        // The description is checked untrimmed here, so spaces alone keep the button enabled; only
        // with an empty description does the button follow anySelected.
        if (TextUtils.isEmpty(fragment.descriptionInput.getText().toString())) {
            enabled = anySelected;
        }
        button.setEnabled(enabled);
    }
}
