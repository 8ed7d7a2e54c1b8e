/*
 * Runnable that scrolls its BoundaryScrollView to x 0 and to a y equal to contentView's top
 * padding, which is read when the task runs.
 */
package com.cyvorio.wb.student.widgets;

class BoundaryScrollResetTask implements Runnable {
    final BoundaryScrollView view;

    BoundaryScrollResetTask(BoundaryScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 滚动到内容视图顶部内边距所在的位置
        view.scrollTo(0, view.contentView.getPaddingTop());
    }
}
