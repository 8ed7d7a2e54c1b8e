/*
 * On any click, hands the stored fragment to HomeworkRankFragment's static openHomeworkResultFrom;
 * the clicked view is not used.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

class HomeworkRankReloadListener implements View.OnClickListener {
    final HomeworkRankFragment fragment;

    HomeworkRankReloadListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeworkRankFragment.openHomeworkResultFrom(fragment);
    }
}
