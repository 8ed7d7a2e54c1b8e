/*
 * Holds the views of a homework-rank card, so a recycled card skips findViewById. owner links the
 * holder to the adapter that created it.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HomeworkRankViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public TextView titleView;
    public View clickableView;
    public View statusView;

    final HomeworkRankMessageAdapter owner;

    HomeworkRankViewHolder(HomeworkRankMessageAdapter theAdapter) {
        owner = theAdapter;
    }
}
