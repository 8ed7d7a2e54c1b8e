/*
 * Login observer that keeps chat in step with the account. Logout disconnects and posts
 * LogoutTask. Login connects, posts LoginDoneTask and calls App.onLoggedIn. The message service
 * calls are skipped when the service is null.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.login.account.LoginObserver;

class LoginEventListener implements LoginObserver{
	final MainActivity activity;
	
	LoginEventListener(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onLogout(UserItem user){
		if (activity.messageService != null) {
			activity.messageService.disconnect();
		}
		TaskRunner.post(new LogoutTask(this));
	}

	@Override
	public void onLogin(UserItem user){
		if (activity.messageService != null) {
			activity.messageService.connect();
		}
		TaskRunner.post(new LoginDoneTask(this));
		((App) App.getApp()).onLoggedIn();
	}
}
