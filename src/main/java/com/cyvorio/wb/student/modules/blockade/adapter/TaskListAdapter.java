/*
 * Feeds an expandable list of tasks in which each group is a title string and each child is a
 * TaskInfo row. A row shows the task's name, its reward and a progress ring, plus either a claim
 * button or the progress area. groupTitles and childItems are parallel lists, so entry g of
 * childItems must be an ArrayList holding group g's TaskInfo objects. Rows are recycled through
 * convertView, so every bind resets text, visibility, enabled state and listeners. The claim
 * button's listener calls back into the fragment to load the task's detail.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.TaskInfo;
import com.cyvorio.wb.student.modules.blockade.play.TaskListFragment;
import com.cyvorio.wb.student.widgets.GymCircleProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Package-visible so GetTaskClickListener can call loadTaskDetail on it.
     */
    TaskListFragment fragment;

    private List groupTitles = new ArrayList(); //组信息

    /**
     * Must hold one ArrayList per entry in groupTitles, because getChild, getChildView and
     * getChildrenCount cast each entry to ArrayList.
     */
    private List childItems = new ArrayList(); //子信息

    public TaskListAdapter(Context context, TaskListFragment taskListFragment,
            List groupTitles, List childItems) {
        this.context = context;
        fragment = taskListFragment;
        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) childItems.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only unique within its group, which is consistent with hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous task's state, so every property below is set
        // on each bind rather than only after inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.blockade_taskitem, null);
        }
        final TaskInfo taskInfo = (TaskInfo) ((ArrayList) childItems.get(groupPosition))
                .get(childPosition);

        ImageView icon = (ImageView) convertView.findViewById(R.id.reward_icon);
        TextView title = (TextView) convertView.findViewById(R.id.task_title);
        TextView reward = (TextView) convertView.findViewById(R.id.reward);
        final TextView getTaskRewardButton = (TextView) convertView
                .findViewById(R.id.get_task_reward);
        RelativeLayout grayLine = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
        GymCircleProgressBar progress = (GymCircleProgressBar) convertView
                .findViewById(R.id.pb_progress_value);
        TextView currentProgress = (TextView) convertView.findViewById(R.id.tv_cur_progress);
        TextView totalProgress = (TextView) convertView.findViewById(R.id.tv_total_progress);
        final String rewardPrefix;
        // rewardType 1 selects the gold icon with "金币+", 2 selects the integral icon with "积分+",
        // and any other value falls back to the gold case.
        if (taskInfo.rewardType == 1) {
            icon.setImageResource(R.drawable.gold_icon);
            rewardPrefix = "金币+";
        } else if (taskInfo.rewardType == 2) {
            icon.setImageResource(R.drawable.integral_icon);
            rewardPrefix = "积分+";
        } else {
            icon.setImageResource(R.drawable.gold_icon);
            rewardPrefix = "金币+";
        }

        // Both branches set both views because a recycled row may arrive in the opposite state.
        if (taskInfo.taskStatus == 2) { //2：显示领取按钮，其余显示进度
            grayLine.setVisibility(View.GONE);
            getTaskRewardButton.setVisibility(View.VISIBLE);

        } else {
            getTaskRewardButton.setVisibility(View.GONE);
            grayLine.setVisibility(View.VISIBLE);
        }

        title.setText(taskInfo.taskName);
        reward.setText(rewardPrefix + taskInfo.taskReward);

        // Rounds the percentage to a whole number, for example 3 of 4 steps gives 0.75 × 100 = 75
        // and the text "75".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) (taskInfo.currentStep)
                / (float) taskInfo.totalStep * 100);

        // With totalStep 0 the float division yields Infinity or NaN, so setProgress is skipped
        // and the ring keeps its previous value.
        if (!result.equals("∞") && taskInfo.totalStep != 0) {
            progress.setProgress(Integer.parseInt(result));
        }
        currentProgress.setText(String.valueOf(taskInfo.currentStep));
        totalProgress.setText(" /" + String.valueOf(taskInfo.totalStep));
        getTaskRewardButton.setText(taskInfo.operateName);
        // Undoes the disabling done by GetTaskClickListener, since the same button view may now
        // show another task.
        getTaskRewardButton.setEnabled(true);
        getTaskRewardButton.setClickable(true);

        grayLine.setOnClickListener(new LayoutClickListener(this));

        // A new listener on each bind captures this row's TaskInfo and prefix, so a recycled
        // button always acts on the task it currently shows.
        getTaskRewardButton.setOnClickListener(
                new GetTaskClickListener(this, getTaskRewardButton, taskInfo, rewardPrefix));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) childItems.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.assign_group_header, null);
        }
        // Group entries must be Strings, or this cast throws.
        String groupTitle = (String) groupTitles.get(groupPosition);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(groupTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children are not selectable, so row taps rely on the listeners set on the button and the
        // progress area.
        return false;
    }

}
