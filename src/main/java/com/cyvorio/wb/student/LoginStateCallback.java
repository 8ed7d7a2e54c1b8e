/*
 * Splash page listener where each button first removes the top fragment. Skip then shows the main
 * page at once, login queues the login page, and register queues the introduce page.
 */
package com.cyvorio.wb.student;

import com.cyvorio.wb.student.modules.login.IntroduceListener;

class LoginStateCallback implements IntroduceListener{
	final MainActivity activity;
	
	LoginStateCallback(MainActivity owner){
		activity= owner;
	}
	
	@Override
	public void onSkipClick() {
		activity.removeTopFragment();
		activity.showPage(MainActivity.PAGE_MAIN, true);
	}

	@Override
	public void onLoginClick() {
		activity.removeTopFragment();
		activity.loadPage(MainActivity.PAGE_LOGIN, true);
	}

	@Override
	public void onRegisterClick() {
		activity.removeTopFragment();
		activity.loadPage(MainActivity.PAGE_INTRODUCE, true);
	}
}
