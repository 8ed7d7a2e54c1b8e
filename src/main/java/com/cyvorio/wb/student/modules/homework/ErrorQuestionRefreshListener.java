/*
 * Forwards a swipe-to-refresh on an ErrorQuestionFragment to loadData(1, 2), the same call the
 * change receiver and content observer make.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.widget.SwipeRefreshLayout;

class ErrorQuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ErrorQuestionFragment fragment;

    ErrorQuestionRefreshListener(ErrorQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(1, 2);
    }
}
