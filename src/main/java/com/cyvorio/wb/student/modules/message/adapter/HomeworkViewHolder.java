/*
 * Caches the views of a homework row so recycled rows skip the lookups, and keeps a reference to
 * the item that created it.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkViewHolder {
    public ImageView coverView;
    public TextView subjectView;
    public TextView contentView;
    public TextView nameView;
    public TextView timeView;

    HomeworkViewHolder(HomeworkMessageItem homeworkItem) {
        this.outer = homeworkItem;
    }

    final HomeworkMessageItem outer;
}
