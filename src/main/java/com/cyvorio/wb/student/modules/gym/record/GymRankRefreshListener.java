package com.cyvorio.wb.student.modules.gym.record;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to reload the ranking.
 */
class GymRankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GymRankItemFragment fragment;

    GymRankRefreshListener(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(100, 1);
    }
}
