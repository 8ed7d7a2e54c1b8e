/*
 * Applies a list of classes read by GroupListObserver to the fragment's class adapter, then
 * updates the empty state so it reflects the new item count.
 */
package com.cyvorio.wb.student.modules.profile;

import java.util.List;

class GroupListRefresher implements Runnable {
    final GroupListObserver parent;
    final List groups;

    GroupListRefresher(GroupListObserver parent, List groups) {
        this.parent = parent;
        this.groups = groups;
    }

    @Override
    public void run() {
        parent.fragment.classAdapter.setItems(groups);
        parent.fragment.updateEmptyState();
    }
}
