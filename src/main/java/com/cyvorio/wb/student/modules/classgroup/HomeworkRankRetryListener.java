/*
 * On any click, hands the stored rank fragment to HomeworkRankFragment's static
 * openDoHomeworkFrom; the clicked view is ignored.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

class HomeworkRankRetryListener implements View.OnClickListener {
    final HomeworkRankFragment fragment;

    HomeworkRankRetryListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeworkRankFragment.openDoHomeworkFrom(fragment);
    }
}
