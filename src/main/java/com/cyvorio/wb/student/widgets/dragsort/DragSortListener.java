package com.cyvorio.wb.student.widgets.dragsort;

/**
 * The adapter of a DragGridView: moves items as they are dragged and hides the row under the
 * dragged copy.
 */
public interface DragSortListener {

    /**
     * -1 shows every row again.
     */
    void setHiddenPosition(int position);

    void onItemMove(int from, int to);
}
