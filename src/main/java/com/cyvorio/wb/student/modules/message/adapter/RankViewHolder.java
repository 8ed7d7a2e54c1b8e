/*
 * Caches the text and date views of a rank row so they can be reused when the row is recycled.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.TextView;

public class RankViewHolder {
    TextView contentView;
    TextView timeView;
}
