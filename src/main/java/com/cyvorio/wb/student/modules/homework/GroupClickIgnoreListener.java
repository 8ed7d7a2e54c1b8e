/*
 * Consumes every group click on the homework list by returning true, so tapping a group header
 * never collapses or expands it.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener {
    final HomeworkFragment fragment;

    GroupClickIgnoreListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
