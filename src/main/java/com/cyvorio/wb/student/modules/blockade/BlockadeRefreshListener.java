/*
 * Pull-to-refresh handler that reloads the blockade page through loadData, the same call
 * BlockadeReceiver makes on a mission change.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.support.v4.widget.SwipeRefreshLayout;

class BlockadeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BlockadeFragment fragment;

    BlockadeRefreshListener(BlockadeFragment blockadeFragment) {
        this.fragment = blockadeFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData();
    }
}
