/*
 * Load-more trigger for the list: it asks the fragment for the next page only when the network is
 * available and the fragment reports more data.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.Refreshable;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.NetworkManager;

class ListLoadMoreListener implements Refreshable {
    final ListFragment fragment;

    ListLoadMoreListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        // When the device is offline, the request is dropped silently, with no log and no retry.
        if (NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
            if (fragment.getHasMore()) {
                // The load-more path sets the load status to true before loading, while the
                // pull-to-refresh path sets it to false.
                fragment.listView.setLoadStatus(true);
                fragment.loadMore();
            } else {
                Logger.d("ListFragment", "At the end of the listView");
            }
        }
    }
}
