/*
 * When clicked, opens a ChapterSelectFragment for the owning chapter fragment. It passes the
 * current section, the chapter result and the subject id under the keys
 * ChapterSelectFragment.onCreateImpl reads. It also attaches a ChapterSelectedCallback built from
 * this listener before the fragment is shown.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;

class ChapterSelectClickListener implements View.OnClickListener {
    final BlockadeChapterFragment chapterFragment;

    ChapterSelectClickListener(BlockadeChapterFragment chapterFragment) {
        this.chapterFragment = chapterFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("grade_info", chapterFragment.currentSection);
        bundle.putSerializable("blockade_grade_info", chapterFragment.chapter);
        bundle.putInt("SUBJECT_ID", chapterFragment.gradeInfo.subject);
        ChapterSelectFragment chapterSelectFragment = (ChapterSelectFragment)
                BaseUIFragment.newFragment(chapterFragment.getActivity(), ChapterSelectFragment.class, bundle);
        chapterSelectFragment.setChapterSelectListener(new ChapterSelectedCallback(this));

        chapterFragment.showFragment(chapterSelectFragment);
    }
}
