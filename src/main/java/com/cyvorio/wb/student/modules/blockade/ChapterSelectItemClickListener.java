/*
 * Marks a tapped row of the chapter-name list as the fragment's gradeInfo and refreshes the list.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.bean.TeachingNode;

class ChapterSelectItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListAdapter adapter;
    final ChapterSelectFragment fragment;

    ChapterSelectItemClickListener(ChapterSelectFragment fragment, BaseListAdapter listAdapter) {
        this.fragment = fragment;
        this.adapter = listAdapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The list has a header row, so positions are shifted by one
        this.fragment.gradeInfo = (TeachingNode) this.adapter.getItem(i - 1);
        // The refresh redraws the rows, so an adapter that reads gradeInfo, as ChapterNameAdapter
        // does, shows the new choice.
        this.adapter.notifyDataSetChanged();
    }
}
