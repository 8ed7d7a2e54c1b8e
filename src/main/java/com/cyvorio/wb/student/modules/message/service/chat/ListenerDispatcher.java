/*
 * Keeps four listener lists, for login results, messages, connection state and notices, and passes
 * each event to every subscriber of the matching list in registration order. Each list is created
 * on its first add, so dispatch and remove calls made before then do nothing. The add methods
 * ignore a listener already present, so each subscriber is called once per event. The lists are
 * plain ArrayLists with no locking.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher {
    private List<ChatCallbackAdapter> loginCallbacks; //登录回调
    private List<MessageListener> messageListeners; //消息订阅者
    /**
     * Subscribers to connect and disconnect events, filled by addConnectionListener.
     */
    private List<EMConnectionListener> connectionListeners;
    private List<NoticeListener> noticeListeners; //提示订阅

    public void notifyLoginSuccess() {
        if (null != loginCallbacks) {
            // The indexed loop re-reads size on each pass. A callback that adds a listener during
            // dispatch therefore also gets the event. If a callback removes itself, the next entry
            // shifts into its slot and is not reached in this pass.
            for (int i = 0; i < loginCallbacks.size(); i++) {
                loginCallbacks.get(i).onSuccess();
            }
        }
    }

    public void notifyDisconnected(int error) {
        if (null != connectionListeners) {
            for (int i = 0; i < connectionListeners.size(); i++) {
                connectionListeners.get(i).onDisconnected(error);
            }
        }
    }

    /**
     * Every login callback gets the same code and message. A failure inside connect arrives with
     * Integer.MAX_VALUE as its code.
     */
    public void notifyLoginError(int code, String message) {
        if (null != loginCallbacks) {
            for (int j = 0; j < loginCallbacks.size(); j++) {
                loginCallbacks.get(j).onError(code, message);
            }
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (null == connectionListeners) {
            connectionListeners = new ArrayList<EMConnectionListener>();
        }

        // contains compares with equals, so a listener equal to one already held is not added a
        // second time.
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void dispatchMessage(EMMessage msg) {
        if (null != messageListeners) {
            for (int i = 0; i < messageListeners.size(); i++) {
                messageListeners.get(i).onNewMessage(msg);
            }
        }
    }

    public void addNoticeListener(NoticeListener listener) {
        if (null == noticeListeners) {
            noticeListeners = new ArrayList<NoticeListener>();
        }

        if (!noticeListeners.contains(listener)) {
            noticeListeners.add(listener);
        }
    }

    public void addLoginCallback(ChatCallbackAdapter callback) {
        if (null == loginCallbacks) {
            loginCallbacks = new ArrayList<ChatCallbackAdapter>();
        }
        if (!loginCallbacks.contains(callback)) {
            loginCallbacks.add(callback);
        }
    }

    public void addMessageListener(MessageListener listener) {
        if (null == messageListeners) {
            messageListeners = new ArrayList<MessageListener>();
        }

        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /**
     * Title and text are passed through unchanged; group notices use the group id as the title.
     */
    public void dispatchNotice(String title, String msg) {
        if (null != noticeListeners) {
            for (int i = 0; i < noticeListeners.size(); i++) {
                noticeListeners.get(i).onNotice(title, msg);
            }
        }
    }

    /**
     * Tells message subscribers that the conversation list changed, separately from the delivery
     * of single new messages.
     */
    public void notifyListChanged() {
        if (null != messageListeners) {
            for (int i = 0; i < messageListeners.size(); i++) {
                messageListeners.get(i).onListChanged();
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener l) {
        if (null != connectionListeners) {
            // Removes the first equal entry; a listener that was never added leaves the list
            // unchanged.
            connectionListeners.remove(l);
        }
    }

    public void removeNoticeListener(NoticeListener l) {
        if (null != noticeListeners) {
            noticeListeners.remove(l);
        }
    }

    public void removeLoginCallback(ChatCallbackAdapter l) {
        if (null != loginCallbacks) {
            loginCallbacks.remove(l);
        }
    }

    public void removeMessageListener(MessageListener l) {
        if (null != messageListeners) {
            messageListeners.remove(l);
        }
    }

    public void notifyConnected() {
        if (null != connectionListeners) {
            for (int i = 0; i < connectionListeners.size(); i++) {
                connectionListeners.get(i).onConnected();
            }
        }
    }
}
