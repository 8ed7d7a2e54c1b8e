/*
 * Caches the sub-views of one homework row, looked up once when the row is inflated and kept as
 * the view's tag so getChildView can refill recycled rows without repeating the lookups. The five
 * thumbnail fields are the slots filled from the first five question images.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeworkViewHolder {
    final HomeworkListAdapter adapter;
    public TextView accuracyText;
    public View accuracyView;
    public ImageView attachmentIcon;
    public TextView deadlineText;
    public TextView doneText;
    public ImageView rankIcon;
    public View rootView;
    public TextView questionCountText;
    public ImageView todoIcon;
    public ImageView thumbnail1;
    public ImageView thumbnail2;
    public ImageView thumbnail3;
    public ImageView thumbnail4;
    public ImageView thumbnail5;
    public TextView titleText;
    public LinearLayout singleImagesLayout;
    public LinearLayout imagesLayout;
    public TextView statusText;
    public TextView rightRateText;
    public TextView finishedText;
    public TextView scoreText;
    public ImageView scoreIcon;

    HomeworkViewHolder(HomeworkListAdapter adapter) {
        this.adapter = adapter;
    }
}
