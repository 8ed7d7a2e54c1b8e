package com.cyvorio.wb.student.modules.profile;

import android.view.View;

/**
 * Joins the class found with the code saved by the text watcher.
 */
class JoinClassRetryListener implements View.OnClickListener {
    final JoinClassFragment fragment;

    JoinClassRetryListener(JoinClassFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(2, 2, fragment.pendingCode);
    }
}
