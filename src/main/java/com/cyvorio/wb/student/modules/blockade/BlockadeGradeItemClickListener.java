/*
 * Opens the chapter page for a tapped grade. The Hurdle at the adjusted position is bundled under
 * "grade_info", and the blockade fragment shows a BlockadeChapterFragment built from it.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeGradeItemClickListener implements AdapterView.OnItemClickListener {
    final BlockadeFragment fragment;

    BlockadeGradeItemClickListener(BlockadeFragment blockadeFragment) {
        this.fragment = blockadeFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position 0 is the list header
        if (i != 0) {
            // Tapping list position 3 reads adapter item 2. Taps on the header do nothing.
            Hurdle item = (Hurdle) this.fragment.adapter.getItem(i - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("grade_info", item);
            BlockadeChapterFragment chapterFragment = (BlockadeChapterFragment) BlockadeChapterFragment.newFragment(
                    this.fragment.getActivity(), BlockadeChapterFragment.class, bundle);
            this.fragment.showFragment(chapterFragment);
        }
    }
}
