/*
 * Handles a swipe-to-refresh by resetting the fragment to page 1 with loadingMore off, then
 * requesting homeworks again.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeworkListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeworkListFragment fragment;

    HomeworkListRefreshListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fields are set first so the request starts from page one.
        fragment.pageIndex = 1;
        fragment.loadingMore = false;
        fragment.requestHomeworks();
    }
}
