/*
 * Posted by MessageSyncListener; it reloads the message fragment's messages.
 */
package com.cyvorio.wb.student.modules.main;

class MessageSyncRunnable implements Runnable {

	final MessageSyncListener listener;
	
	MessageSyncRunnable(MessageSyncListener pListener) {
		this.listener = pListener;
	}
	
	@Override
	public void run() {
		listener.fragment.loadMessages();
	}
}
