/*
 * Task posted by HurdleCallback that refreshes the hurdle fragment's energy title when run.
 */
package com.cyvorio.wb.student.modules.blockade;

class HurdleRunnable implements Runnable {
    final HurdleCallback owner;

    HurdleRunnable(HurdleCallback hurdleCallback) {
        this.owner = hurdleCallback;
    }

    @Override
    public void run() {
        this.owner.fragment.updateEnergyTitle();
    }
}
