/*
 * Binds the level slots of the chapter selection page. Each slot shows its node's name, with a
 * subtitle for what is chosen at that level, and gets a fresh click listener carrying its node and
 * position.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TeachingNode;

class ChapterSlotAdapter extends BaseListAdapter {
    final ChapterSelectFragment fragment;

    public ChapterSlotAdapter(ChapterSelectFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChapterSlotHolder chapterSlotHolder;
        if (view == null) {
            chapterSlotHolder = new ChapterSlotHolder(this.fragment);
            view = View.inflate(this.fragment.getActivity(), R.layout.listitem_chapter_slot, null);
            chapterSlotHolder.title = (TextView) view.findViewById(R.id.chapter_slot_title);
            chapterSlotHolder.subtitle = (TextView) view.findViewById(R.id.chapter_name_textview);
            chapterSlotHolder.clickArea = view.findViewById(R.id.chapter_slot_click);
            view.setTag(chapterSlotHolder);
        } else {
            chapterSlotHolder = (ChapterSlotHolder) view.getTag();
        }
        TeachingNode teachingNode = (TeachingNode) getItem(i);
        chapterSlotHolder.title.setText(teachingNode.name);
        // This reads fragment.gradeInfo, so gradeInfo must be set before rows are drawn. With
        // gradeInfo at level 2, a level 1 slot shows its own name, a level 2 slot shows the chosen
        // node's name, and a level 3 slot shows an empty subtitle.
        if (teachingNode.level <= this.fragment.gradeInfo.level) {
            if (this.fragment.gradeInfo.level == teachingNode.level) {
                chapterSlotHolder.subtitle.setText(this.fragment.gradeInfo.name);
            } else {
                chapterSlotHolder.subtitle.setText(teachingNode.name);
            }
        } else {
            chapterSlotHolder.subtitle.setText("");
        }
        // The listener is replaced on every bind because a recycled row may now hold another node.
        chapterSlotHolder.clickArea.setOnClickListener(new ChapterSlotClickListener(this, teachingNode, i));
        return view;
    }
}
