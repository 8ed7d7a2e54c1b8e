/*
 * Opens the hurdle page for a tapped chapter row. The row's Hurdle is taken from the fragment's
 * chapterAdapter, put in a Bundle under "grade_info", and used to build a BlockadeHurdleFragment,
 * which the chapter fragment then shows.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeChapterItemClickListener implements AdapterView.OnItemClickListener {
    final BlockadeChapterFragment fragment;

    BlockadeChapterItemClickListener(BlockadeChapterFragment blockadeChapterFragment) {
        this.fragment = blockadeChapterFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Hurdle item = (Hurdle) this.fragment.chapterAdapter.getItem(i);
        Bundle bundle = new Bundle();
        // Hurdle must be Serializable for putSerializable to accept it.
        bundle.putSerializable("grade_info", item);
        BlockadeHurdleFragment hurdleFragment = (BlockadeHurdleFragment) BlockadeHurdleFragment.newFragment(
                this.fragment.getActivity(), BlockadeHurdleFragment.class, bundle);
        this.fragment.showFragment(hurdleFragment);
    }
}
