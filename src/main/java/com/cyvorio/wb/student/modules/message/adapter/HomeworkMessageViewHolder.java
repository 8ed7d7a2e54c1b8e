/*
 * Caches a homework message row's views in the row tag. ackText and deliveredText are filled
 * during binding, and StatusUpdateRunnable reads videoDuration for video messages.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public  class HomeworkMessageViewHolder {
         TextView contentText;
         ProgressBar sendProgress;
         ImageView failIcon;
         TextView ackText;
         TextView deliveredText;
         TextView videoDuration;
     	 LinearLayout contentLayout;
     	 ImageView avatar;
         TextView titleText;
         TextView questionIndexText;
         TextView questionTypeText;
}
