/*
 * On a swipe-to-refresh gesture, asks GetCoinFromFriendsFragment to reload its default data with
 * mode 2 and an empty argument array.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.support.v4.widget.SwipeRefreshLayout;

class GetCoinRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GetCoinFromFriendsFragment owner;

    GetCoinRefreshListener(GetCoinFromFriendsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.loadDefaultData(2, new Object[0]);
    }
}
