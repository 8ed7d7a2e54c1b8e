/*
 * Runnable posted by HomeworkRankChangeReceiver; it reaches the rank fragment through the
 * receiver's field and calls loadDefaultData(2) with no extra arguments.
 */
package com.cyvorio.wb.student.modules.classgroup;

class HomeworkRankReceiverTask implements Runnable {
    final HomeworkRankChangeReceiver receiver;

    HomeworkRankReceiverTask(HomeworkRankChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.loadDefaultData(2, new Object[0]);
    }
}
