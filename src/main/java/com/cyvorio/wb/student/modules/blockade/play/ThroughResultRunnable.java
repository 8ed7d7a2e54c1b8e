/*
 * Wraps ThroughResultFragment's showResultAnimation as a Runnable, so it can be handed to code
 * that takes one.
 */
package com.cyvorio.wb.student.modules.blockade.play;

class ThroughResultRunnable implements Runnable {
    final ThroughResultFragment owner;

    ThroughResultRunnable(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.showResultAnimation();
    }
}
