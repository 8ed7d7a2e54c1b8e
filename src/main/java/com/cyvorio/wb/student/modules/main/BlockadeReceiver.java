/*
 * Reacts to blockade broadcasts by action string. Depending on the action it shows or hides the
 * header button, reloads data after a grade change or a tab click, triggers a sync of
 * manualService, requests task status, or passes an unread energy count to setMode. It writes
 * straight into the fragment's grade and headerButton fields.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

class BlockadeReceiver extends BroadcastReceiver {

	final MainBlockadeFragment fragment;
	
	BlockadeReceiver(MainBlockadeFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.cyvorio.rc.action_taskupdate")) {
			fragment.headerButton.setVisibility(View.VISIBLE);
		} else if (action.equals("com.cyvorio.wb.student.action_gradechange")) {
			// The grade arrives from preferences as a string and is parsed to an int before
			// loading.
			String main_grade = AppPreferences.getString(
					"main_blockade_grade_value");
			fragment.grade = Integer.parseInt(main_grade);
			fragment.loadData(2, 2,
					fragment.grade);
		} else if (action.equals("tab_click_blockade")) {
			//可能需要刷新年级数据
			int grade = 20;
			// Grade is 30 when the current user's age is 20 or more, and 20 otherwise; for
			// example, age 19 gives 20. The scene and subject preferences are reset, and data
			// reloaded, only when this differs from the fragment's grade.
			if (CommonUtils.getCurrentUser().age >= 20) {
				grade = 30;
			}
			if (fragment.grade != grade) {
				AppPreferences.putInt("BlockadeFragmentScene", 0);
				AppPreferences.putString("preference_blockade_fragment_subject_id", "");
				fragment.grade = grade;
				fragment.loadData(1, 1,
						String.valueOf(grade));
			}
		} else if (action.equals("com.cyvorio.wb.student.ACTION_TASK_STATUS")) {
			// If the extra is missing it defaults to true, which shows the button.
			if (intent.getBooleanExtra("task_status_show", true)) {
				fragment.headerButton.setVisibility(View.VISIBLE);
			} else {
				fragment.headerButton.setVisibility(View.GONE);
			}
		} else if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST")) {
			fragment.manualService.triggerSync();
		} else if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_TASK_LIST")) {
			fragment.requestTaskStatus();
		} else if (action.equals("com.cyvorio.wb.student.ACTION_SUBMIT_MESSAGE_UNREAD_ENERGY")) {
			int energy = intent.getIntExtra(
					"MESSAGE_UNREAD_ENERGY_COUNT", 0);
			fragment.manualService.setMode(energy);
		}
	}
}
