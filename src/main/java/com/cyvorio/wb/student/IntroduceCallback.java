/*
 * Introduce page button handler that queues the login or register page through loadPage, with
 * isNow set to false.
 */
package com.cyvorio.wb.student;

import com.cyvorio.wb.student.modules.login.IntroduceButtonListener;

class IntroduceCallback implements IntroduceButtonListener{
	final MainActivity activity;
	
	IntroduceCallback(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onLoginClick() {
		activity.loadPage(MainActivity.PAGE_LOGIN,false);
	}

	@Override
	public void onRegisterClick() {
		activity.loadPage(MainActivity.PAGE_REGISTER, false);
	}
}
