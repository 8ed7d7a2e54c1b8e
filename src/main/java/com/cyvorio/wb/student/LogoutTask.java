/*
 * Runnable that resets App.isConnected to true and queues the introduce page as a replacement.
 */
package com.cyvorio.wb.student;

class LogoutTask implements Runnable{
	
	final LoginEventListener owner;
	
	LogoutTask(LoginEventListener own){
		owner = own;
	}

	@Override
	public void run() {
		App.isConnected = true;
		owner.activity.loadPage(MainActivity.PAGE_INTRODUCE, true);
	}

}
