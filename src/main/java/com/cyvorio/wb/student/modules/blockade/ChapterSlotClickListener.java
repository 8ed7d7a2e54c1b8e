/*
 * Handles a tap on a level slot and loads that slot's chapter list, unless the slot lies more than
 * one level past the current choice.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.bean.TeachingNode;

class ChapterSlotClickListener implements View.OnClickListener {
    final ChapterSlotAdapter adapter;
    final TeachingNode item;
    final int position;

    ChapterSlotClickListener(ChapterSlotAdapter chapterSlotAdapter, TeachingNode teachingNode, int i) {
        this.adapter = chapterSlotAdapter;
        this.item = teachingNode;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Levels must be chosen one after another
        if (this.item.level - this.adapter.fragment.gradeInfo.level > 1) {
            // With gradeInfo at level 1, a level 3 slot gives a difference of 2 and is refused
            // here. A level 2 slot or any lower level goes through.
            ToastUtils.showToast(this.adapter.fragment.getActivity(), "请依次选择！");
        } else {
            this.adapter.fragment.loadChapterList(this.adapter, this.item, this.position);
        }
    }
}
