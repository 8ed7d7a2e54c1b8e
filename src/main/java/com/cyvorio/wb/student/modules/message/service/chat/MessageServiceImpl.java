/*
 * Connects the chat SDK to the app. The constructor sets up the SDK once per process, registers a
 * broadcast receiver for messages, acks and commands, and creates the message helper. connect logs
 * in the current user, or runs the post-login sync directly if a session already exists. The sync
 * loads groups and conversations and attaches the connection, contact and group listeners, which
 * disconnect detaches after logging out. Every listener reports back through the shared
 * ListenerDispatcher.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;
import com.easemob.exceptions.EaseMobException;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.message.utils.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageServiceImpl implements MessageService {
    /**
     * Static, so later instances skip SDK setup already done in this process.
     */
    private static boolean sdkInited = false; //是否初始化了sdk
    /**
     * Callers set this through setConversations; the service itself only stores and returns it.
     */
    public  List conversations = new ArrayList(); //会话列表
    private ListenerDispatcher dispatcher = new ListenerDispatcher(); //回调列表
    private BroadcastReceiver messageReceiver; //广播接收者
    private EMContactListener contactListener; //联系人状态监听
    private EMConnectionListener connectionListener; //连接状态监听
    private GroupChangeListener groupListener; //群组变化监听
    private MessageHelper helper;

    public MessageServiceImpl() {
        // Each listener holds this instance so it can reach the dispatcher.
        messageReceiver = new MessageReceiver(this);
        contactListener = new ContactListenerImpl(this);
        connectionListener = new ConnectionListenerImpl(this);
        groupListener = new GroupListenerImpl(this);
        // SDK setup must come before registerReceivers, which asks the chat manager for broadcast
        // action names.
        initSdk();
        registerReceivers();

        helper = new MessageHelper();
        helper.init(BaseApp.getAppContext());
    }

    private void loginCurrentUser() {
        // Without a current user id, connect does nothing and no login callback fires.
        if (TextUtils.isEmpty(CommonUtils.getCurrentUserId())) {
            return;
        }

        UserItem user = CommonUtils.getCurrentUser(); //user不能为空
        if (null != user) {
            // The result arrives asynchronously in LoginCallback, which runs syncAfterLogin on
            // success.
            EMChatManager.getInstance().login(user.userId, user.loginName, new LoginCallback(this));
        }
    }

    /**
     * Package-private so LoginCallback can call it. Any exception is printed and swallowed, which
     * leaves the remaining steps undone without telling subscribers.
     */
    final void syncAfterLogin() {
        try {
            UserItem userItem = CommonUtils.getCurrentUser();
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            try {
                // A failed server fetch is caught on its own, so locally loaded groups stay and
                // listener setup still runs.
                EMGroupManager.getInstance().getGroupsFromServer();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            //设置connectionListener，监听重连
            EMChatManager.getInstance().addConnectionListener(connectionListener);
            EMContactManager.getInstance().setContactListener(contactListener);
            // Removing before adding keeps a repeated sync from registering the group listener
            // twice.
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
            EMChat.getInstance().setAppInited();
            EMChatManager.getInstance().updateCurrentUserNick(userItem.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceivers() {
        IntentFilter newMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 places this receiver ahead of lower-priority ones in the ordered broadcast,
        // which it may abort.
        newMessageIntentFilter.setPriority(3);
        BroadcastUtils.registerGlobalReceiver(messageReceiver, newMessageIntentFilter);
        IntentFilter msgAckIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        msgAckIntentFilter.setPriority(3);
        BroadcastUtils.registerGlobalReceiver(messageReceiver, msgAckIntentFilter);
        IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        cmdMessageIntentFilter.setPriority(3);
        BroadcastUtils.registerGlobalReceiver(messageReceiver, cmdMessageIntentFilter);
    }

    @Override
    public void connect() {
        try {
            // When already logged in, the sync runs but login callbacks are not notified.
            if (EMChat.getInstance().isLoggedIn()) {
                syncAfterLogin();
            } else {
                loginCurrentUser();
            }
        }catch (Throwable e){
            // Any throwable, errors included, becomes a login error with code Integer.MAX_VALUE.
            getDispatcher().notifyLoginError(Integer.MAX_VALUE, "未知错误");
        }
    }

    @Override
    public void setConversations(List conversations) {
        this.conversations = conversations;
    }

    @Override
    public void disconnect() {
        if (EMChat.getInstance().isLoggedIn()) {
            EMChatManager.getInstance().logout();
        }

        // Listeners are detached whether or not a session existed.
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        EMContactManager.getInstance().removeContactListener();
        EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
    }

    @Override
    public List getConversations() {
        return conversations;
    }

    @Override
    public MessageHelper getHelper() {
        return helper;
    }

    @Override
    public ListenerDispatcher getDispatcher() {
        return dispatcher;
    }

    public boolean initSdk() {
        if (!sdkInited) {
            EMChat.getInstance().init(BaseApp.getAppContext());
            EMChat.getInstance().setDebugMode(false);
            // Auto-login is off, which leaves login to connect.
            EMChat.getInstance().setAutoLogin(false);
            EMChatOptions options = EMChatManager.getInstance().getChatOptions();
            options.setAcceptInvitationAlways(false);
            options.setUseRoster(false);
            options.setNumberOfMessagesLoaded(20);
            options.setNotifyBySoundAndVibrate(true);
            // The sound setting follows the message_sound preference, default on, and is read only
            // on the first setup because the static flag skips this block afterwards.
            options.setNoticeBySound(AppPreferences.getBoolean("message_sound", true));
            options.setNoticedByVibrate(true);
            options.setUseSpeaker(true);
            options.setRequireAck(true);
            options.setRequireDeliveryAck(true);
            sdkInited = true;
        }
        return true;
    }
}
