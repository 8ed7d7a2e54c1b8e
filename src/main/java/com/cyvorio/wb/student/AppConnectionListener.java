/*
 * Chat connection listener that sets App.isConnected true on connect and false only on disconnect
 * error code -1014.
 */
package com.cyvorio.wb.student;

import com.easemob.EMConnectionListener;

class AppConnectionListener implements EMConnectionListener{
	
	final App app;
	
	AppConnectionListener(App owner){
		app = owner;
	}
	
	@Override
	public void onConnected() {
		App.isConnected = true;
	}
	
	@Override
	public void onDisconnected(int error) {
		if (error == -1014) {
			App.isConnected = false;
		}
	}
}
