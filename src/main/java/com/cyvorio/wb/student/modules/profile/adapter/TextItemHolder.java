/*
 * Keeps the single name text view of a TreeNode row for reuse by TextItemAdapter.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.widget.TextView;

class TextItemHolder {
   final TextItemAdapter adapter;
    public TextView nameText;

    TextItemHolder(TextItemAdapter adapter)
    {
        this.adapter = adapter;
    }
}
