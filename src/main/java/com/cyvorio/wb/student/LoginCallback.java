/*
 * Progress listener from the login page that shows the reset password page at once when progress
 * is done.
 */
package com.cyvorio.wb.student;

import com.cyvorio.wb.student.modules.login.ProgressListener;

class LoginCallback implements ProgressListener{
	final MainActivity activity;
	
	LoginCallback(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onProgressDone() {
		activity.showPage(MainActivity.PAGE_RESET_PASSWORD, false);
	}
}
