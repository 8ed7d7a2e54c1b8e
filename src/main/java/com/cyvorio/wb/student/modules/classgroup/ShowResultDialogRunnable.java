/*
 * When run, shows the loading dialog held by the owning result fragment; it behaves the same as
 * the delayed variant.
 */
package com.cyvorio.wb.student.modules.classgroup;

class ShowResultDialogRunnable implements Runnable {
    final HomeworkResultFragment owner;

    ShowResultDialogRunnable(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingDialog.show();
    }
}
