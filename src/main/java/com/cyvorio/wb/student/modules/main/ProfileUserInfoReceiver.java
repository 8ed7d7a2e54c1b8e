/*
 * Routes profile broadcasts. A user-info change posts a ProfileUpdateRunnable to refresh the
 * header, a class-info change reloads user info through loadData, and any other action is only
 * logged.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.TaskRunner;

/**
 * broadcast
 *
 */
class ProfileUserInfoReceiver extends BroadcastReceiver {
	
	final MainProfileFragment fragment;
	
	ProfileUserInfoReceiver(MainProfileFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.cyvorio.rc.action_userinfochange".equals(action)) {
			// The header refresh goes through TaskRunner.post rather than running directly in
			// onReceive.
			TaskRunner.post(new ProfileUpdateRunnable(this));
		} else if (action.equals("com.cyvorio.rc.action_classinfochange")) {
			fragment.loadData(MainProfileFragment.REQUEST_USER_INFO, 2);
		} else {
			Logger.log(MainProfileFragment.TAG, "intent action is error");
		}
	}
}
