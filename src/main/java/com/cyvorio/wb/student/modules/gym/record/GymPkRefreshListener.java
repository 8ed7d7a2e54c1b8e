package com.cyvorio.wb.student.modules.gym.record;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to reload the PK records.
 */
class GymPkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GymPkRecordFragment fragment;

    GymPkRefreshListener(GymPkRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(1, 1);
    }
}
