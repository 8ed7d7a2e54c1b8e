/*
 * Switches the summary's content pager when one of two tab views is clicked, and logs a
 * tab-specific event after the page change. Other view ids are ignored.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class HomeworkSummaryTabListener implements View.OnClickListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryTabListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Dispatch goes by view id, so one instance can serve both tabs.
        switch (view.getId()) {
            // The discuss tab maps to page 0 and the detail tab to page 1.
            case R.id.homework_summary_discuss:
                fragment.contentPager.setCurrentItem(0);
                EventLogger.logEvent("t_class_right", null);
                return;
            case R.id.homework_summary_detail:
                fragment.contentPager.setCurrentItem(1);
                EventLogger.logEvent("t_class_knowledge", null);
                return;
            default:
                return;
        }
    }
}
