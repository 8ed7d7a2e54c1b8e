/*
 * Holds the views of one chapter row, which BlockadeChapterAdapter fills in and reads back,
 * together with the owning chapter fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.widget.ImageView;
import android.widget.TextView;

class BlockadeChapterHolder {
    public TextView badge;
    public ImageView icon;
    public TextView name;
    public TextView progress;
    public TextView status;
    final BlockadeChapterFragment fragment;

    BlockadeChapterHolder(BlockadeChapterFragment fragment) {
        this.fragment = fragment;
    }
}
