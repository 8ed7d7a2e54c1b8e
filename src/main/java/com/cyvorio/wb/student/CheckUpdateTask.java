/*
 * Runnable that shows the owning activity's update dialog when run.
 */
package com.cyvorio.wb.student;

class CheckUpdateTask implements Runnable{
	
	final UpdateStateListener owner;
	
	CheckUpdateTask(UpdateStateListener own){
		owner = own;
	}

	@Override
	public void run() {
		owner.activity.showUpdateDialog();
	}

}
