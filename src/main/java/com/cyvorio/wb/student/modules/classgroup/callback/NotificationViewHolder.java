/*
 * Caches the avatar, name and time views of one interaction row for NotificationListAdapter.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationViewHolder {
    ImageView thumbnail;
    TextView titleView;
    TextView timeView;

    final NotificationListAdapter adapter;
    NotificationViewHolder(NotificationListAdapter a){
        adapter = a;
    }
}
