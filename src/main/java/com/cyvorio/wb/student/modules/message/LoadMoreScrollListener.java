/*
 * Loads older chat messages from the local database when the list comes to rest scrolled to its
 * top. The isLoadingMore and hasMoreMessages flags on the fragment stop repeated loads while one
 * is running or after history runs out.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreScrollListener implements AbsListView.OnScrollListener{
	final EMChatFragment fragment;
	LoadMoreScrollListener(EMChatFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Loads only at position 0, when not already loading, when more history may exist, and
			// when at least one message is present to anchor on.
			if (view.getFirstVisiblePosition() == 0 && !fragment.isLoadingMore && fragment.hasMoreMessages && fragment.conversation.getAllMessages().size() != 0){
			    fragment.isLoadingMore = true;
			    fragment.loadMoreProgress.setVisibility(View.VISIBLE);
			    
				// 获取第一条消息的id，用于作为下次获取消息的startMsgId
				// 获取更多消息
				List<EMMessage> messages;
				// The oldest loaded message's id is the starting point for fetching the next older
				// page.
				EMMessage firstMessage = fragment.conversation.getAllMessages().get(0);
				try {
				    if (fragment.chatType == EMMessage.ChatType.GroupChat){
				        // Group chats use the group database query, and all other chat types use
				        // the single-chat query; both ask for 20 messages.
				        messages = fragment.conversation.loadMoreGroupMsgFromDB(firstMessage.getMsgId(), 20);
				    }else {
				        messages = fragment.conversation.loadMoreMsgFromDB(firstMessage.getMsgId(), 20);
				    }
				} catch (Exception e1) {
					// On failure the spinner and the loading flag are reset, so a later scroll can
					// retry.
					fragment.loadMoreProgress.setVisibility(View.GONE);
					fragment.isLoadingMore = false;
					return;
				}
				
				if (messages.size() != 0) {
					// 刷新ui
					if (messages.size() > 0){
						// Scrolls to the last of the newly loaded messages, so the view stays near
						// what the user was reading.
						fragment.scrollToPosition(messages.size()-1);
					}
					// A page shorter than 20 is taken as the end of history; for example, 7
					// returned messages set hasMoreMessages to false.
					if (messages.size() != 20){
					    fragment.hasMoreMessages = false;
					}
				} else {
				    fragment.hasMoreMessages = false;
				}
				fragment.loadMoreProgress.setVisibility(View.GONE);
				fragment.isLoadingMore = false;
				
		    }
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
