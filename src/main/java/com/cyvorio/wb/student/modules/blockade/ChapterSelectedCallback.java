/*
 * Receives the node chosen on the chapter selection page and makes it the host's current section.
 * Its hurdleId becomes chapterId, chapter data is loaded again, and the path text is rebuilt from
 * the updated fields.
 */
package com.cyvorio.wb.student.modules.blockade;

import com.cyvorio.wb.student.base.bean.TeachingNode;

class ChapterSelectedCallback implements OnChapterSelectedListener {
    final ChapterSelectClickListener host;

    ChapterSelectedCallback(ChapterSelectClickListener chapterSelectClickListener) {
        this.host = chapterSelectClickListener;
    }

    @Override
    public void onChapterChosen(TeachingNode teachingNode) {
        this.host.chapterFragment.currentSection = teachingNode;
        this.host.chapterFragment.chapterId = this.host.chapterFragment.currentSection.hurdleId;
        this.host.chapterFragment.loadChapterData();
        this.host.chapterFragment.pathText.setText(this.host.chapterFragment.buildPathText());
    }
}
