/*
 * Polls a file message's progress on a Timer and posts a FileProgressUpdater to the UI thread on
 * each tick. The Timer reference is passed on so the updater can stop polling when the status
 * becomes final.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskRunner;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread, so view work is delegated to the updater instead of being done here.
 */
class FileProgressTask extends TimerTask {

    final MessageAdapter adapter;
    final MessageViewHolder holder;
    final EMMessage message;
    /**
     * This is the Timer that runs this task; it is cancelled from FileProgressUpdater.
     */
    final Timer timer;

    FileProgressTask(MessageAdapter adapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        TaskRunner.runOnUiThread(new FileProgressUpdater(this));
    }
}
