/*
 * Posted by ProfileUserInfoReceiver after a user-info change; it asks the profile fragment to
 * refresh its user header.
 */
package com.cyvorio.wb.student.modules.main;

class ProfileUpdateRunnable implements Runnable {
	
	final ProfileUserInfoReceiver receiver;
	
	ProfileUpdateRunnable(ProfileUserInfoReceiver pReceiver) {
		this.receiver = pReceiver;
	}

	@Override
	public void run() {
		receiver.fragment.refreshUserHeader();
	}
}
