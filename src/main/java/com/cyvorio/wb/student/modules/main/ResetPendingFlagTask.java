/*
 * Runnable that clears MainFragment's exitPressed flag; when it runs is decided by whoever posts
 * it.
 */
package com.cyvorio.wb.student.modules.main;

class ResetPendingFlagTask implements Runnable {

    final MainFragment mainFragment;
    ResetPendingFlagTask(MainFragment mainFragment){
        this.mainFragment = mainFragment;
    }

    @Override
    public void run() {
        mainFragment.exitPressed = false;
    }
}
