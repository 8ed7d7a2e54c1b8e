/*
 * Opens the web page at the result fragment's homeworkResult.homeworkProUrl under a fixed title.
 * The URL is read at click time, not when the listener is built.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

class HomeworkResultActivityListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;

    HomeworkResultActivityListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeworkResultFragment.openWebPageFrom(fragment, "活动", fragment.homeworkResult.homeworkProUrl);
    }
}
