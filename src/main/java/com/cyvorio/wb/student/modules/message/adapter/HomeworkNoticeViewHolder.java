/*
 * Holds the views of a homework-notice card, found once when the card is inflated and kept on the
 * card as its tag.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HomeworkNoticeViewHolder {

    public View backgroundView;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public TextView subjectView;
    public TextView deadlineView;
    public TextView teacherView;
    public View clickView;

    /**
     * This is the adapter that created the holder.
     */
    final HomeworkNoticeAdapter owner;

    HomeworkNoticeViewHolder(HomeworkNoticeAdapter theAdapter) {
        owner = theAdapter;
    }

}
