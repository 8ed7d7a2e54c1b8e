/*
 * Caches the views of one homework-rank row for HomeworkRankAdapter to refill when the row is
 * recycled.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkRankViewHolder {
    public TextView rankView;
    public TextView nameView;
    public ImageView avatarView;
    /**
     * Holds the tv_yo_click view, which the adapter fills with the like count and icon and makes
     * clickable.
     */
    public TextView scoreView;
    public TextView timeView;
    public TextView badgeView;


    final HomeworkRankAdapter adapter;
    HomeworkRankViewHolder(HomeworkRankAdapter a){
        adapter = a;
    }
}
