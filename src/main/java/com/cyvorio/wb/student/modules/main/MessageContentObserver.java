/*
 * Reloads the message fragment's messages on every change notification. Notifications are
 * delivered through the Handler given to the constructor.
 */
package com.cyvorio.wb.student.modules.main;

import android.database.ContentObserver;
import android.os.Handler;

class MessageContentObserver extends ContentObserver {

	final MainMessageFragment fragment;
	
	MessageContentObserver(MainMessageFragment pFragment, Handler handler) {
		super(handler);
		this.fragment = pFragment;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		fragment.loadMessages();
	}

}
