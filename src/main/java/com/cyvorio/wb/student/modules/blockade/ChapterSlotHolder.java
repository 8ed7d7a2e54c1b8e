/*
 * Holds the views of one level-slot row, which ChapterSlotAdapter fills in, and the owning
 * fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;
import android.widget.TextView;

class ChapterSlotHolder {
    public View clickArea;
    public TextView subtitle;
    public TextView title;
    final ChapterSelectFragment fragment;

    ChapterSlotHolder(ChapterSelectFragment fragment) {
        this.fragment = fragment;
    }
}
