/*
 * Caches a chat list row's title, subtitle, time, count and root views, plus the
 * OuterMessageAdapter that owns the row.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.TextView;

class ChatItemViewHolder {

    public TextView countText;
    public View itemView;
    public TextView subtitleText;
    public TextView timeText;
    public TextView titleText;

    final OuterMessageAdapter adapter;

    ChatItemViewHolder(OuterMessageAdapter adapterType) {
        super();
        adapter = adapterType;
    }
}
