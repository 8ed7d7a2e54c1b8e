/*
 * Swipe-to-refresh handler for PKRankItemFragment. It reloads with type 2 and the fragment's
 * current hurdle id, unlike the type 1 first load.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.support.v4.widget.SwipeRefreshLayout;

class PKRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PKRankItemFragment fragment;

    PKRefreshListener(PKRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadDefaultData(2, fragment.hurdleId);
    }
}
