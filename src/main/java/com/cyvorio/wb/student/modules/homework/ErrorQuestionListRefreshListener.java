/*
 * Forwards a swipe-to-refresh on an ErrorQuestionListFragment to loadData(257, 2), the same first
 * argument the detail-change broadcast uses.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.widget.SwipeRefreshLayout;

class ErrorQuestionListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ErrorQuestionListFragment fragment;

    ErrorQuestionListRefreshListener(ErrorQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(257, 2);
    }
}
