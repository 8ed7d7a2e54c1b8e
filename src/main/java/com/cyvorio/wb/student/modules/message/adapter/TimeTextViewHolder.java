/*
 * Caches the timestamp and content views of a time-text row for reuse.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.TextView;

public class TimeTextViewHolder {

    TextView timeText;

    TextView contentText;

}
