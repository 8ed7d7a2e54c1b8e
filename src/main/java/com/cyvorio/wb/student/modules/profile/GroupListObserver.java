/*
 * Watches for content changes and, on each change, reads every class row from HomeClassTable
 * through ServiceManager, then passes that list to a GroupListRefresher run by TaskRunner, which
 * updates the class list fragment's adapter.
 */
package com.cyvorio.wb.student.modules.profile;

import android.database.ContentObserver;
import android.os.Handler;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.database.HomeClassTable;

import java.util.List;

class GroupListObserver extends ContentObserver {
    final ClassListFragment fragment;

    GroupListObserver(ClassListFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        HomeClassTable homeTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
        // The query runs inside onChange, so the refresher only receives a finished snapshot of
        // the rows.
        final List classes = homeTable.queryAll();
        TaskRunner.execute(new GroupListRefresher(this, classes));
    }
}
