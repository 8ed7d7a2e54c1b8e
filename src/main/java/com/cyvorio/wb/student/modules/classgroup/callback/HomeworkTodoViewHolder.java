/*
 * One holder serves both row kinds, so an adapter finds a row's views once per inflation and
 * reuses them on recycling.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached views of one class homework row (month header and homework card), kept in the row's tag.
 */
class HomeworkTodoViewHolder {
    /**
     * Month header parts, for type 1 rows of HomeworkListItem.
     */
    View monthLayout;
    TextView monthText;
    /**
     * Homework card parts, for type 0 rows.
     */
    View homeworkLayout;
    TextView titleText;
    TextView deadlineText;
    TextView questionCountText;
    ImageView audioTag;
    LinearLayout rightRateLayout;
    TextView rightRateText;
    ImageView doAgainView;
    ImageView practiceView;
    ImageView reportView;
    TextView selfPracticeText;
    LinearLayout bookLayout;
    LinearLayout bookImageLayout;
    TextView scoreText;
    TextView timeText;
    TextView areaText;
    TextView rateText;
    /**
     * Five separate image fields, so a row has room for at most five book images.
     */
    ImageView bookImage1;
    ImageView bookImage2;
    ImageView bookImage3;
    ImageView bookImage4;
    ImageView bookImage5;

    /**
     * Fields are package-private, so only classes in this package can fill them.
     */
    final HomeworkTodoAdapter adapter;

    HomeworkTodoViewHolder(HomeworkTodoAdapter adapter) {
        this.adapter = adapter;
    }
}
