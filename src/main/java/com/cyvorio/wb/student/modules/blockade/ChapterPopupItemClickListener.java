/*
 * Handles a pick in the chapter popup. The chosen node becomes the fragment's gradeInfo and
 * replaces the slot entry at the stored position, and then the popup closes.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.TeachingNode;

import java.util.List;

class ChapterPopupItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterSlotAdapter adapter;
    final ChapterSelectFragment fragment;
    final List list;
    final int position;

    ChapterPopupItemClickListener(ChapterSelectFragment fragment, List list, ChapterSlotAdapter chapterSlotAdapter, int i) {
        this.fragment = fragment;
        this.list = list;
        this.adapter = chapterSlotAdapter;
        this.position = i;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.fragment.gradeInfo = (TeachingNode) this.list.get(i);
        List items = this.adapter.getItems();
        // Removing and then inserting at the same index keeps the list size. For example, items
        // [A, B, C] with position 1 and pick X become [A, X, C].
        items.remove(this.position);
        items.add(this.position, this.fragment.gradeInfo);
        this.adapter.setItems(items);
        this.fragment.chapterDialog.dismiss();
    }
}
