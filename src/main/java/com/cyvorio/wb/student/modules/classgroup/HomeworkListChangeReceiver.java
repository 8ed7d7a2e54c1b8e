/*
 * Restarts the homework list from its first page when either of two homework broadcast actions
 * arrives. It writes the fragment's paging fields directly and then asks it to request homeworks.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeworkListChangeReceiver extends BroadcastReceiver {
    final HomeworkListFragment fragment;

    HomeworkListChangeReceiver(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored. Calling equals on the constant means a null action fails
        // both tests instead of throwing.
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(action) || "com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK".equals(action)) {
            fragment.setFooterVisible(false);
            fragment.refreshLayout.setRefreshing(true);
            // Paging is reset before requestHomeworks so the request reads page 1 rather than the
            // last page loaded.
            fragment.pageIndex = 1;
            fragment.loadingMore = false;
            fragment.requestHomeworks();
        }
    }
}
