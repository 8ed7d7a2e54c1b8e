/*
 * Handles a tap on a task row's claim button. It disables the button, asks the adapter's fragment
 * to load that task's detail with the same reward label the row shows, and logs an event.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.blockade.model.TaskInfo;

class GetTaskClickListener implements View.OnClickListener{
    final TaskListAdapter mOuterAdapter;
    final TextView getTaskRewardButton;
    final TaskInfo taskInfo;
    final String rewardPrefix;

    GetTaskClickListener(TaskListAdapter outerAdapter, TextView button,
            TaskInfo taskInfo, String rewardPrefix) {
        super();

        mOuterAdapter = outerAdapter;
        getTaskRewardButton = button;
        this.taskInfo = taskInfo;
        this.rewardPrefix = rewardPrefix;
    }

    @Override
    public void onClick(View v) {
        // Disabling first stops further taps from reaching this handler; getChildView re-enables
        // the button each time the row is bound again.
        getTaskRewardButton.setEnabled(false);
        getTaskRewardButton.setClickable(false);
        mOuterAdapter.fragment.loadTaskDetail(taskInfo.taskID, rewardPrefix + taskInfo.taskReward);
        EventLogger.logEvent("b_hurdle_task_get_task", null);
    }
}
