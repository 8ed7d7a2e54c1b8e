/*
 * When run, shows the loading dialog held by the owning result fragment; the runnable holds no
 * state of its own.
 */
package com.cyvorio.wb.student.modules.classgroup;

class ShowResultDialogDelayRunnable implements Runnable {
    final HomeworkResultFragment owner;

    ShowResultDialogDelayRunnable(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingDialog.show();
    }
}
