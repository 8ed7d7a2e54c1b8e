/*
 * Task queued by setCloseVisibility. It applies a View visibility constant to closeTextView and,
 * unlike the other title tasks, leaves the bar's own visibility alone.
 */
package com.cyvorio.wb.student.widgets;

class TitleCloseVisibilityTask implements Runnable {

    final CustomTitleBar owner;
    final int visibility;

    TitleCloseVisibilityTask(CustomTitleBar owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        // 根据需要直接显示或者隐藏关闭按钮
        owner.closeTextView.setVisibility(visibility);
    }
}
