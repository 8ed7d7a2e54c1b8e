package com.cyvorio.wb.student.widgets;

/**
 * Told the new and old left/top (or width/height) of a view that moved or changed size.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
