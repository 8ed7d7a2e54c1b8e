/*
 * Holds the views of a link row. MessageLinkItem fills it once when it inflates the row and reuses
 * it when the row is recycled.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LinkViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView contentView;
    View linkContainer;
    View divider;
    TextView timeView;
}
