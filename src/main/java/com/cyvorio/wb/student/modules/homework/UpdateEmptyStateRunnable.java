/*
 * Switches an ErrorQuestionFragment between its empty view and its list when run. An empty list
 * shows the empty view and hides the swipe layout; otherwise the reverse happens and the adapter
 * is told to redraw.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import java.util.List;

class UpdateEmptyStateRunnable implements Runnable {
    final ErrorQuestionFragment fragment;
    final List list;

    UpdateEmptyStateRunnable(ErrorQuestionFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // The adapter is notified only in the non-empty branch, so an empty result leaves the old
        // rows behind the hidden layout.
        if (this.list.size() == 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
