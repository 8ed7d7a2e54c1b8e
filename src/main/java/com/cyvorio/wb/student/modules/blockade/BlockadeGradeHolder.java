/*
 * Holds the views of one grade row, which BlockadeGradeAdapter fills in and reuses, together with
 * the owning blockade fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.widget.ImageView;
import android.widget.TextView;

class BlockadeGradeHolder {
    public ImageView doneIcon;
    public ImageView icon;
    public TextView name;
    public TextView number;
    public TextView title;
    final BlockadeFragment fragment;

    BlockadeGradeHolder(BlockadeFragment fragment) {
        this.fragment = fragment;
    }
}
