/*
 * Reaches the message fragment through the read thread and its click listener, then updates the
 * unread count and redraws the adapter.
 */
package com.cyvorio.wb.student.modules.main;

class ConversationRefreshRunnable implements Runnable {

	final ConversationReadThread readThread;
	
	ConversationRefreshRunnable(ConversationReadThread pReadThread) {
		this.readThread = pReadThread;
	}
	
	@Override
	public void run() {
		readThread.listener.fragment.updateUnreadCount();
		readThread.listener.fragment.messageAdapter.notifyDataSetChanged();
	}
}
