/*
 * After each layout pass, repaints the error-type options: each option inside the LinearLayout
 * rows of the error type view gets the selected or normal background to match its selected state.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cyvorio.wb.student.R;

class ReportWrongLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final ReportWrongFragment fragment;

    ReportWrongLayoutListener(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        for (int i = 0; i < fragment.errorTypeView.getChildCount(); i++) {
            View view = fragment.errorTypeView.getChildAt(i);
            // Children that are not LinearLayout rows are skipped, so only options nested one
            // level down are painted.
            if (view instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) view;
                for (int j = 0; j < row.getChildCount(); j++) {
                    View option = row.getChildAt(j);
                    if (option.isSelected())
                        option.setBackgroundResource(R.drawable.wrong_type_bg_selected);
                    else
                        option.setBackgroundResource(R.drawable.wrong_type_bg_normal);
                }

            }
        }

    }
}
