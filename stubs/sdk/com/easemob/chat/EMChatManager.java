// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatManager), which no registry
// serves. An in-memory chat: users are kept with their passwords (a user is registered by the
// first login with that name), each user's conversations and messages are stored per user, a
// sent message is stored and reported sent, and a message given to receiveForTest arrives as the
// SDK delivers one: stored in its conversation, passed to the registered event listeners, and
// sent as the ordered new-message (or command) broadcast with its id in the extra "msgid".
// Voice and video calls connect at once and wait for the other side, whom a test plays with
// incomingCallForTest, acceptCallForTest and endCallForTest; disconnectForTest drops the connection.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** Login error: no user name or no password. */
    public static final int ERROR_INVALID_USER = -1005;
    /** Login error: the password is not the user's. */
    public static final int ERROR_INVALID_PASSWORD = -1006;
    /** Send error: nobody is logged in. */
    public static final int ERROR_NOT_LOGGED_IN = -1008;
    /** Send error: the connection is down. */
    public static final int ERROR_NOT_CONNECTED = -1001;
    /** Send error: the file of a file message is not there. */
    public static final int ERROR_FILE_NOT_FOUND = -1010;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private Context context;
    private final EMChatOptions options = new EMChatOptions();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> nicks = new HashMap<String, String>();
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private String currentUser;
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
            new HashMap<EMEventListener, List<EMNotifierEvent.Event>>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PathUtil.getInstance().initDirs(this.context, null);
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Logs the user in: a name seen for the first time is registered with this password; a known
     * name must come with its password. The callback is told on the calling thread; after a
     * success the connection listeners are told of the connection.
     */
    public void login(String userName, String password, EMCallBack callback) {
        List<EMConnectionListener> toTell;
        synchronized (this) {
            if (failingLogins > 0) {
                failingLogins--;
                callback.onError(loginFailure, "cannot reach the chat server");
                return;
            }
            if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
                callback.onError(ERROR_INVALID_USER, "user name or password is empty");
                return;
            }
            String known = passwords.get(userName);
            if (known != null && !known.equals(password)) {
                callback.onError(ERROR_INVALID_PASSWORD, "invalid password");
                return;
            }
            if (known == null) {
                passwords.put(userName, password);
            }
            currentUser = userName;
            connected = true;
            PathUtil.getInstance().initDirs(context, userName);
            loadAllConversations();
            toTell = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        callback.onSuccess();
        for (EMConnectionListener listener : toTell) {
            listener.onConnected();
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    /** False from a dropped connection until the next login. */
    private boolean connected;
    private int failingLogins;
    private int loginFailure;

    /** As when the chat server can't be reached: the next count logins fail with this error code. */
    public synchronized void failLoginsForTest(int error, int count) {
        loginFailure = error;
        failingLogins = count;
    }

    /**
     * As the server does when it drops the connection: the connection listeners are told the
     * error and sends fail until the next login; -1014 (the account logged in on another device)
     * also logs the user out.
     */
    public void disconnectForTest(int error) {
        List<EMConnectionListener> toTell;
        synchronized (this) {
            connected = false;
            if (error == -1014) {
                currentUser = null;
            }
            toTell = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : toTell) {
            listener.onDisconnected(error);
        }
    }

    public synchronized boolean isConnected() {
        return currentUser != null && connected;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    /** Loads the latest messages (as many as the options say) of every conversation. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations().values()) {
            conversation.loadLatest(options.getNumberOfMessagesLoaded());
        }
    }

    /** The current user's conversation with this user or group, made when there is none. */
    public synchronized EMConversation getConversation(String userName) {
        Hashtable<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    /** The current user's conversations by user name or group id (a copy). */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversations());
    }

    /** A message of the current user's by id, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Empties the conversation; false when there was none. */
    public synchronized boolean clearConversation(String userName) {
        EMConversation conversation = conversations().get(userName);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    /**
     * Sends the message as the current user: it is stored in the conversation with its receiver
     * and the callback is told of the outcome on the calling thread. It fails when nobody is
     * logged in or when the file of a file message is missing.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        int error = 0;
        String errorText = null;
        synchronized (this) {
            message.status = EMMessage.Status.INPROGRESS;
            if (currentUser == null) {
                error = ERROR_NOT_LOGGED_IN;
                errorText = "not logged in";
            } else if (!connected) {
                error = ERROR_NOT_CONNECTED;
                errorText = "not connected";
            } else {
                message.setFrom(currentUser);
                getConversation(message.getTo()).addMessage(message);
                MessageBody body = message.getBody();
                if (body instanceof FileMessageBody) {
                    String local = ((FileMessageBody) body).getLocalUrl();
                    if (local == null || !new File(local).exists()) {
                        error = ERROR_FILE_NOT_FOUND;
                        errorText = "file not found: " + local;
                    }
                }
            }
            if (error == 0) {
                message.progress = 100;
                message.status = EMMessage.Status.SUCCESS;
            } else {
                message.status = EMMessage.Status.FAIL;
            }
        }
        if (callback == null) {
            return;
        }
        if (error == 0) {
            callback.onProgress(100, null);
            callback.onSuccess();
        } else {
            callback.onError(error, errorText);
        }
    }

    /**
     * Delivers a message to the current user as if it had come from its sender: the receiver is
     * the current user unless one is set (a group id for a group message); a command message
     * (Type.CMD) is not stored and goes out as the command broadcast, any other is stored
     * unread in the conversation with its sender (or group) and goes out as the new-message
     * broadcast. Event listeners registered for the event get it first. Needs a logged-in user
     * and the context given to EMChat.init.
     */
    public void receiveForTest(EMMessage message) {
        EMNotifierEvent.Event event;
        List<EMEventListener> toTell = new ArrayList<EMEventListener>();
        synchronized (this) {
            if (currentUser == null) {
                throw new IllegalStateException("not logged in");
            }
            message.direct = EMMessage.Direct.RECEIVE;
            message.status = EMMessage.Status.SUCCESS;
            if (message.getTo() == null) {
                message.setReceipt(currentUser);
            }
            if (message.getType() == EMMessage.Type.CMD) {
                event = EMNotifierEvent.Event.EventNewCMDMessage;
            } else {
                event = EMNotifierEvent.Event.EventNewMessage;
                message.setUnread(true);
                String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat
                        ? message.getTo() : message.getFrom();
                getConversation(conversationId).addMessage(message);
            }
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    toTell.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : toTell) {
            listener.onEvent(new EMNotifierEvent(event, message));
        }
        Intent intent = new Intent(event == EMNotifierEvent.Event.EventNewCMDMessage
                ? getCmdMessageBroadcastAction() : getNewMessageBroadcastAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("type", message.getType().ordinal());
        context.sendOrderedBroadcast(intent, null);
    }

    /** Marks the current user's message from that sender as read-acknowledged. */
    public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        EMMessage message = getConversation(from).getMessage(msgId);
        if (message != null) {
            message.isAcked = true;
        }
    }

    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /**
     * Downloads the file of a received file message (image, voice, video, file) to its local url
     * (under the user's chat folders when it has none), on the calling thread. The message's
     * status and progress follow the download, and the body's download callback is told.
     */
    public void asyncFetchMessage(final EMMessage message) {
        if (!(message.getBody() instanceof FileMessageBody)) {
            return;
        }
        final FileMessageBody body = (FileMessageBody) message.getBody();
        if (body.getLocalUrl() == null) {
            String remote = body.getRemoteUrl() == null ? "" : body.getRemoteUrl();
            String name = body.getFileName() != null ? body.getFileName()
                    : remote.substring(remote.lastIndexOf('/') + 1);
            File dir;
            switch (message.getType()) {
                case IMAGE:
                    dir = PathUtil.getInstance().getImagePath();
                    break;
                case VOICE:
                    dir = PathUtil.getInstance().getVoicePath();
                    break;
                case VIDEO:
                    dir = PathUtil.getInstance().getVideoPath();
                    break;
                default:
                    dir = PathUtil.getInstance().getFilePath();
            }
            body.setLocalUrl(new File(dir, name).getAbsolutePath());
        }
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        Map<String, String> headers = new HashMap<String, String>();
        if (body.getSecret() != null) {
            headers.put("share-secret", body.getSecret());
        }
        new HttpFileManager(context, EMChatConfig.getInstance().getStorageUrl()).downloadFile(
                body.getRemoteUrl(), body.getLocalUrl(), headers, new CloudOperationCallback() {
                    @Override
                    public void onSuccess(String result) {
                        message.progress = 100;
                        message.status = EMMessage.Status.SUCCESS;
                        if (body.downloadCallback != null) {
                            body.downloadCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        message.status = EMMessage.Status.FAIL;
                        if (body.downloadCallback != null) {
                            body.downloadCallback.onError(-1, error);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        message.progress = progress;
                        if (body.downloadCallback != null) {
                            body.downloadCallback.onProgress(progress, null);
                        }
                    }
                });
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, new ArrayList<EMNotifierEvent.Event>(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getNewMessageBroadcastAction() {
        return action("newmsg");
    }

    public String getAckMessageBroadcastAction() {
        return action("ackmsg");
    }

    public String getCmdMessageBroadcastAction() {
        return action("cmdmsg");
    }

    public String getIncomingCallBroadcastAction() {
        return action("incomingcall");
    }

    // ---- voice and video calls: the other side is played by the *ForTest methods ----

    private final List<EMCallStateChangeListener> callListeners = new ArrayList<EMCallStateChangeListener>();
    /** The other side of the call going on, or null. */
    private String callPeer;
    /** The call going on came in and is not answered yet. */
    private boolean callIncoming;

    public synchronized void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
        if (!callListeners.contains(listener)) {
            callListeners.add(listener);
        }
    }

    public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    /** Calls the user: the call connects, then rings there until the other side answers or ends it. */
    public void makeVoiceCall(String userName) throws EaseMobException {
        startCall(userName);
    }

    public void makeVideoCall(String userName) throws EaseMobException {
        startCall(userName);
    }

    private void startCall(String userName) throws EaseMobException {
        synchronized (this) {
            if (currentUser == null) {
                throw new EaseMobException("not logged in");
            }
            if (callPeer != null) {
                throw new EaseMobException("a call is going on");
            }
            callPeer = userName;
            callIncoming = false;
        }
        tellCall(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        tellCall(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /** Answers the call that came in. */
    public void answerCall() throws EaseMobException {
        synchronized (this) {
            if (callPeer == null || !callIncoming) {
                throw new EaseMobException("no incoming call");
            }
            callIncoming = false;
        }
        tellCall(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /** Refuses the call that came in. */
    public synchronized void rejectCall() throws EaseMobException {
        if (callPeer == null || !callIncoming) {
            throw new EaseMobException("no incoming call");
        }
        callPeer = null;
        callIncoming = false;
    }

    /** Ends the call going on, if any. */
    public synchronized void endCall() {
        callPeer = null;
        callIncoming = false;
    }

    /**
     * As the server does when userName calls the current user: the incoming-call broadcast, with
     * the caller in "from" and "voice" or "video" in "type".
     */
    public void incomingCallForTest(String userName, String type) {
        synchronized (this) {
            callPeer = userName;
            callIncoming = true;
        }
        Intent intent = new Intent(getIncomingCallBroadcastAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", userName);
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    /** The called user answers. */
    public void acceptCallForTest() {
        tellCall(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /** The other side ends the call (ERROR_NONE: hung up; or refused, busy, no answer, failed). */
    public void endCallForTest(EMCallStateChangeListener.CallError error) {
        synchronized (this) {
            callPeer = null;
            callIncoming = false;
        }
        tellCall(EMCallStateChangeListener.CallState.DISCONNNECTED, error);
    }

    private void tellCall(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        List<EMCallStateChangeListener> toTell;
        synchronized (this) {
            toTell = new ArrayList<EMCallStateChangeListener>(callListeners);
        }
        for (EMCallStateChangeListener listener : toTell) {
            listener.onCallStateChanged(state, error);
        }
    }

    private String action(String name) {
        return (context != null ? context.getPackageName() : "chat") + ".chat." + name;
    }

    private Hashtable<String, EMConversation> conversations() {
        String key = currentUser == null ? "" : currentUser;
        Hashtable<String, EMConversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new Hashtable<String, EMConversation>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }
}
