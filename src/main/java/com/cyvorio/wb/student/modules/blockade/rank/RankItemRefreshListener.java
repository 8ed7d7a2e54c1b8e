/*
 * Swipe-to-refresh handler that reloads the fragment's default data with argument 2, where the
 * round-result reload path passes 1.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 排行榜内容的down pull刷新
 */
class RankItemRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankItemFragment fragment;

    RankItemRefreshListener(RankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadDefaultData(2);
    }
}
