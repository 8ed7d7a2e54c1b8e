/*
 * Swipe-to-refresh handler that calls loadDefaultData with code 2 and an empty argument array each
 * time the list is pulled.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.widget.SwipeRefreshLayout;

class ClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainClassFragment fragment;

    ClassRefreshListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadDefaultData(2, new Object[0]);
    }
}
