/*
 * Logs a rank-list event and then calls the result fragment's loadData on any click, without
 * looking at the view.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.EventLogger;

class HomeworkResultRankListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;

    HomeworkResultRankListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("b_baike_rank_list", null);
        fragment.loadData();
    }
}
