package com.cyvorio.wb.student.modules.common2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views for IconTextListAdapter so that recycled rows can be rebound without new
 * lookups.
 */
class IconTextListHolder {

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public View divider;

    final IconTextListAdapter adapter;

    IconTextListHolder(IconTextListAdapter adapter) {
        this.adapter = adapter;
    }
}
