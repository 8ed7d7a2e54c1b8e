/*
 * Item click handler for the homework list: it maps the clicked row to an adapter entry and asks
 * the fragment to open that entry's homework.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkListItem;

class HomeworkListItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkListFragment fragment;

    HomeworkListItemClickListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so list position 1 reads adapter
        // item 0; this offset assumes exactly one row sits ahead of the adapter's items.
        HomeworkListItem item = (HomeworkListItem) fragment.adapter.getItem(position - 1);
        // Rows with no entry or with an entry that carries no homework are ignored.
        if (item == null || item.getHomework() == null) {
            return;
        }
        HomeworkItem homework = item.getHomework();
        fragment.openHomework(homework);
    }
}
