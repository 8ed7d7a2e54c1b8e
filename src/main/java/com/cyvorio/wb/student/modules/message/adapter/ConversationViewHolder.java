/*
 * Holds the views of a conversation row, so a recycled row needs no fresh lookups.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
    TextView countView;
    TextView titleView, subtitleView, timeView;
    ImageView avatarView, badgeView, iconView;
    View dividerView;
}
