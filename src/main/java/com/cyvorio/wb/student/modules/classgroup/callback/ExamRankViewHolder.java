/*
 * Caches the views of one exam-rank row for ExamRankAdapter. By that adapter's binding, schoolView
 * shows the coin reward, classView the score, trendView the like icon, and clickArea is the tap
 * target.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ExamRankViewHolder {
    public TextView rankView;
    public TextView nameView;
    public TextView percentView;
    public TextView schoolView;
    public TextView classView;
    public ImageView avatarView;
    public View clickArea;
    public TextView countView;
    public ImageView trendView;
    public TextView badgeView;


    /**
     * The owning adapter is kept for the holder's lifetime. The shown code never reads it.
     */
    final ExamRankAdapter adapter;
    ExamRankViewHolder(ExamRankAdapter a){
        adapter = a;
    }
}
