/*
 * Caches a text message row's avatar and text views in the row tag for reuse, along with the
 * owning adapter.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextMessageViewHolder {

    public ImageView avatar;
    public TextView textView;
    final TextMessageAdapter adapter;

    TextMessageViewHolder(TextMessageAdapter adapterType) {
        super();
        adapter = adapterType;
    }
}
