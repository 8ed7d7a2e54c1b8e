/*
 * Runnable that shows the activity's kick-out dialog when run.
 */
package com.cyvorio.wb.student;

class KickOutTask implements Runnable{
	
	final KickOutListener owner;
	
	KickOutTask(KickOutListener own){
		owner = own;
	}

	@Override
	public void run() {
		owner.activity.showKickOutDialog();
	}

}
