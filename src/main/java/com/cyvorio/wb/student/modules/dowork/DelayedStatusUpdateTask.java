/*
 * Runnable whose run shows the fragment's error dialog with the text "4", made from the int 4.
 */
package com.cyvorio.wb.student.modules.dowork;

class DelayedStatusUpdateTask implements Runnable {
    final DoHomeworkFragment fragment;

    DelayedStatusUpdateTask(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void run() {
        this.fragment.showErrorDialog(String.valueOf(4));
    }
}
