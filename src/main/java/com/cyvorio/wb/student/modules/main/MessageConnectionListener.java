/*
 * Shows the chat connection state in the message fragment's title bar, switching between the plain
 * title and a disconnected variant.
 */
package com.cyvorio.wb.student.modules.main;

import com.easemob.EMConnectionListener;

class MessageConnectionListener implements EMConnectionListener {

	final MainMessageFragment fragment;
	
	MessageConnectionListener(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onConnected() {
		fragment.getTitleBar().setTitle("消息");
	}

	@Override
	public void onDisconnected(int error) {
		fragment.getTitleBar().setTitle("消息(未连接)");
	}
}
