/*
 * Pairs a grid item view with its photo path, which starts empty.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

public class PickItemHolder {
    public String path;
    View itemView;
    public PickItemHolder(View view) {
        this.path = "";
        this.itemView = view;
    }
}
