/*
 * Update check listener that posts a CheckUpdateTask to show the update dialog only when the
 * result reports an update; the error-code overload does nothing.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.AppVersionInfo;
import com.cyvorio.wb.student.base.update.ProfileApiCallback;

class UpdateStateListener implements ProfileApiCallback{

	final MainActivity activity;
	
	UpdateStateListener(MainActivity owner){
		activity = owner;
	}	

	@Override
	public void onUpdateResult(boolean back, int errno) {
	}

	@Override
	public void onUpdateResult(boolean activ, AppVersionInfo info) {
		if (activ) {// 有更新
			TaskRunner.post(new CheckUpdateTask(this));
		}
	}
}
