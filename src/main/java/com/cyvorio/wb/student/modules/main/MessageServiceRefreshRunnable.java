/*
 * Posted by MainMessageServiceListener for each new message; it only recounts unread messages on
 * the message fragment.
 */
package com.cyvorio.wb.student.modules.main;

class MessageServiceRefreshRunnable implements Runnable {

	final MainMessageServiceListener servicelistener;
	
	MessageServiceRefreshRunnable(MainMessageServiceListener pListener) {
		this.servicelistener = pListener;
	}
	
	@Override
	public void run() {
		servicelistener.fragment.updateUnreadCount();
	}
}
