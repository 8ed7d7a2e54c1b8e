/*
 * Runnable that calls exitPage on the fragment held by the given DoHomeworkReceiver; the receiver
 * posts it with an 800 ms delay.
 */
package com.cyvorio.wb.student.modules.dowork;

class ReceiverDelayedTask implements Runnable {
    final DoHomeworkReceiver receiver;

    ReceiverDelayedTask(DoHomeworkReceiver doHomeworkReceiver) {
        this.receiver = doHomeworkReceiver;
    }

    @Override
    public void run() {
        this.receiver.fragment.exitPage();
    }
}
