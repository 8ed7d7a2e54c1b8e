/*
 * Dismisses the question-detail tip. A click hides the given layout and stores true under
 * "shown_question_detail_tip" in AppPreferences. The stored fragment is not read here.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;
import android.widget.LinearLayout;

import com.cyvorio.wb.student.base.util.AppPreferences;

class HideTipClickListener implements View.OnClickListener {
    final ErrorQuestionDetailFragment fragment;
    final LinearLayout layout;

    HideTipClickListener(ErrorQuestionDetailFragment fragment, LinearLayout layoutDetailTip) {
        this.fragment = fragment;
        this.layout = layoutDetailTip;
    }

    @Override
    public void onClick(View view) {
        this.layout.setVisibility(View.GONE);
        AppPreferences.putBoolean("shown_question_detail_tip", true);
    }
}
