/*
 * Signals that the picks changed, so the grid can redraw itself.
 */
package com.cyvorio.wb.student.modules.photopick;

public interface OnDataChangedListener {
    public void onDataChanged();
}
