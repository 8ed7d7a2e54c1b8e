/*
 * When run, tells the owning result fragment's adapter to redraw its rows through
 * notifyDataSetChanged.
 */
package com.cyvorio.wb.student.modules.classgroup;

class RefreshAdapterRunnable implements Runnable {
    final HomeworkResultFragment owner;

    RefreshAdapterRunnable(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
