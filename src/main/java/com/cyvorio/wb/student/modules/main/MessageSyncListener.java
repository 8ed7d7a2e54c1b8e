/*
 * On any notice, whatever its type or content, posts a MessageSyncRunnable through TaskRunner. The
 * fragment then reloads its messages there rather than inside this callback.
 */
package com.cyvorio.wb.student.modules.main;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;

/**
 * 新通知监听
 */
class MessageSyncListener implements NoticeListener {
	
	final MainMessageFragment fragment;
	
	MessageSyncListener(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}
		
	@Override
	public void onNotice(String type, String content) {
		TaskRunner.post(new MessageSyncRunnable(this));
	}
}
