/*
 * Connection listener that ignores connect events. On disconnect error -1014 it posts a
 * KickOutTask through TaskRunner to show the kick-out dialog.
 */
package com.cyvorio.wb.student;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.utils.TaskRunner;

class KickOutListener implements EMConnectionListener{
	final MainActivity activity;
	
	KickOutListener(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onConnected() {
	}
	
	@Override
	public void onDisconnected(int error) {
		if (error == -1014) {
			TaskRunner.post(new KickOutTask(this));
		}
	}
}
