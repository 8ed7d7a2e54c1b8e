/*
 * Runnable posted after login that queues the main page with replace set to true.
 */
package com.cyvorio.wb.student;

class LoginDoneTask implements Runnable{
	
	final LoginEventListener owner;
	
	LoginDoneTask(LoginEventListener own){
		owner = own;
	}

	@Override
	public void run() {
		owner.activity.loadPage(MainActivity.PAGE_MAIN, true);
	}

}
