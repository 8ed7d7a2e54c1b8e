/*
 * Pull-to-refresh handler that sets the list's load status to false before asking the fragment to
 * refresh.
 */
package com.solsabex.framework.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
    final ListFragment fragment;

    ListRefreshListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.listView.setLoadStatus(false);
        fragment.refresh();
    }
}
