/*
 * Shows the server's task groups in an expandable list with floating group headers, and lets a
 * task reward be claimed. Each request is keyed by an action id: onProcess fetches the data for
 * that id, and onGet applies the result for the same id. When a non-empty list arrives, the group
 * names and task lists are split into two parallel lists for the adapter, every group is expanded,
 * and a local broadcast reports whether any task has status 2. A successful reward claim shows a
 * toast and reloads the list.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.adapter.TaskListAdapter;
import com.cyvorio.wb.student.modules.blockade.model.TaskDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.TaskGroup;
import com.cyvorio.wb.student.modules.blockade.model.TaskGroupResult;
import com.cyvorio.wb.student.modules.blockade.model.TaskInfo;
import com.cyvorio.wb.student.widgets.fgelv.ExpandableGroupWrapper;
import com.cyvorio.wb.student.widgets.fgelv.FloatingGroupExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseUIFragment

{

	private static final String TAG = TaskListFragment.class.getSimpleName();

	private FloatingGroupExpandableListView taskListView;
	private View emptyView;

	/**
	 * These two ids are the only action ids that onProcess and onGet handle; any other id makes
	 * onProcess return null.
	 */
	private static final int REQUEST_TASK_LIST = 0x08000000;
	private static final int REQUEST_TASK_DETAIL = 0x08000001;

	private void initData() {
	}

	private void initListeners() {
	}

	@Override
	public void onCreateImpl(Bundle arguments) {
		super.onCreateImpl(arguments);
		setSlideable(true);
		setAnimationType(0);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		initData();
		initListeners();
		initViews(view);
		// The list request goes out as soon as the view exists, so initViews must run first to
		// bind taskListView and emptyView, which onGet uses.
		loadTaskList();
	}

	private void initViews(View mainView) {
		getTitleBar().setTitle("任务");
		taskListView = (FloatingGroupExpandableListView) mainView
				.findViewById(R.id.task_listview);
		emptyView = mainView.findViewById(R.id.empty_view);
	}

	private void loadTaskList() {
		loadData(REQUEST_TASK_LIST, 1);
	}

	/**
	 * type and id are passed as extra objects, and onProcess reads objects[0] to build the reward
	 * URL.
	 */
	public void loadTaskDetail(int type, String id) {
		loadData(REQUEST_TASK_DETAIL, 2, type, id);
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View taksListView = View.inflate(getActivity(),
				R.layout.layout_task_list, null);
		return taksListView;
	}

	@Override
	public ApiResult onProcess(int actionId, int type, Object... objects) {
		ApiResult result = null;
		if (actionId == REQUEST_TASK_LIST) {
			String url = ApiUrls.getTaskListUrl();
			TaskGroupResult groupResult = new TaskGroupResult();
			result = new ApiRequester().get(url, groupResult, -1);
		} else if (actionId == REQUEST_TASK_DETAIL) {
			// Concatenating with "" turns objects[0] into its String form whatever its type, for
			// example an Integer 3 becomes "3".
			String url = ApiUrls.getReceiveTaskRewardUrl(objects[0] + "");
			result = new ApiRequester().get(url, new TaskDetailResult(), -1);
		}
		return result;

	}

	@Override
	public void onPreAction(int actionId, int status) {
		// The loading view is shown only when status is 1; any other status starts the request
		// without it.
		if (status == 1) {
			getLoadingView().showLoading();
		}
	}

	@Override
	public void onGet(int actionId, int type, ApiResult originData,
			Object... returnData) {
		super.onGet(actionId, type, originData, returnData);
		if (actionId == REQUEST_TASK_LIST) {
			TaskGroupResult taskGroupResult = (TaskGroupResult) originData;
			// An empty group list shows only the empty view. The adapter and listeners are left
			// untouched, and no status broadcast is sent.
			if (CollectionUtils.isEmpty(taskGroupResult.groups)) {
				taskListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				taskListView.setVisibility(View.VISIBLE);
				// groupNames and tasks stay index-aligned, so the adapter pairs the name at index
				// i with the task list at index i. A group with a null task list still adds null
				// at its index.
				List<String> groupNames = new ArrayList<String>();
				List<List<TaskInfo>> tasks = new ArrayList<List<TaskInfo>>();
				boolean isShowTaskStatus = false;
				for (int i = 0; i < taskGroupResult.groups.size(); i++) {
					TaskGroup taskGroup = taskGroupResult.groups.get(i);
					groupNames.add(taskGroup.groupName);
					tasks.add(taskGroup.tasks);

					// The inner break only ends the scan of this group, but the flag never resets.
					// For groups with statuses [1,1] and [2,1], the flag becomes true in the
					// second group and stays true.
					if (taskGroup.tasks != null && !CollectionUtils.isEmpty(taskGroup.tasks)) {
						for (int j = 0; j < taskGroup.tasks.size(); j++) {
							TaskInfo taskInfo = taskGroup.tasks.get(j);
							if (taskInfo.taskStatus == 2) {
								isShowTaskStatus = true;
								break;
							}
						}
					}

				}

				// The broadcast goes out on every non-empty load, carrying true or false under
				// "task_status_show", so receivers can both show and clear the status mark.
				Intent intent = new Intent();
				intent.setAction("com.cyvorio.wb.student.ACTION_TASK_STATUS");
				if (isShowTaskStatus) {
					intent.putExtra(
							"task_status_show", true);
				} else {
					intent.putExtra(
							"task_status_show", false);
				}
				BroadcastUtils.sendLocalBroadcast(intent);

				TaskListAdapter adapter = new TaskListAdapter(getActivity(),this,
						groupNames, tasks);
				ExpandableGroupWrapper wrapper = new ExpandableGroupWrapper(
						adapter);
				// Groups are expanded only after the wrapper is set as the adapter, covering
				// indexes 0 to getGroupCount()-1.
				taskListView.setAdapter(wrapper);
				for (int i = 0; i < wrapper.getGroupCount(); i++) {
					taskListView.expandGroup(i);
				}
				taskListView.setOnGroupClickListener(new TaskListGroupClickListener(this));
			}
		} else if (actionId == REQUEST_TASK_DETAIL) {
			TaskDetailResult taskDetailResult = (TaskDetailResult) originData;
			if (taskDetailResult.isAvailable()) {
				// returnData must hold at least two elements, and the second must be a String,
				// because it is cast and shown as the toast text.
				String flag = (String) returnData[1];
				ToastUtils.showShortToast(getActivity(), flag);
				Handler mHandler = new Handler();
				// loadTaskList runs right away, separately from the runnable posted 500 ms later
				// on a Handler bound to the current thread's looper.
				mHandler.postDelayed(new TaskListRefreshRunnable(this), 500);
				loadTaskList();
			}
		}
	}

	@Override
	public void onFail(int actionId, int type, ApiResult responseData,
			Object... returnData) {
		super.onFail(actionId, type, responseData, returnData);
	}

}
