/*
 * Group-click handler for TaskListFragment's expandable list. It returns true, which marks every
 * group click as handled, so the list does not expand or collapse groups on a tap.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.widget.ExpandableListView;

class TaskListGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TaskListFragment owner;

    TaskListGroupClickListener(TaskListFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
