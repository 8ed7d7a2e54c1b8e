/*
 * Draws a file message's progress percentage once per timer tick, then stops the timer on SUCCESS
 * or FAIL. The logic matches the download updater, except that final states hide views with
 * INVISIBLE.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.R;

class FileProgressUpdater implements Runnable {

    final FileProgressTask task;

    FileProgressUpdater(FileProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        // The progress value is shown as-is with a "%" suffix; for example, 80 is shown as "80%".
        task.holder.progressText.setText(task.message.progress + "%");

        if (task.message.status == EMMessage.Status.SUCCESS) {
            // INVISIBLE hides the bar but keeps its layout space, so the row does not shift when
            // the transfer ends.
            task.holder.progressBar.setVisibility(View.INVISIBLE);
            task.holder.progressText.setVisibility(View.INVISIBLE);
            task.timer.cancel();
        } else if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.INVISIBLE);
            task.holder.progressText.setVisibility(View.INVISIBLE);
            // The fail icon is shown only on FAIL; the success branch never changes it.
            task.holder.failView.setVisibility(View.VISIBLE);
            Toast.makeText(task.adapter.context, task.adapter.context.getString(R.string.read_fail)
                    + task.adapter.context.getString(R.string.tt_send_fail), Toast.LENGTH_SHORT).show();
            // Cancelling stops all further ticks from this Timer, so the status is not checked
            // again.
            task.timer.cancel();
        }
    }
}
