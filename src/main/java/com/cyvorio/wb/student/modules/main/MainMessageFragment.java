/*
 * Shows the chat conversation list as a tab page and keeps it current from several sources: chat
 * SDK events, the chat service's dispatcher, a content observer on the class table and a local
 * unread broadcast. Connection and notice listeners live from onCreateImpl to onDestroyImpl, while
 * the view-bound ones are registered in onCreateViewImpl and onViewCreatedImpl and removed in
 * onDestroyViewImpl. The list is filled by an OnlineChatListTask, which loadMessages restarts.
 * Incoming command messages become local broadcasts, one of which MainBroadcastReceiver handles.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.message.adapter.ConversationAdapter;
import com.cyvorio.wb.student.modules.message.adapter.ConversationClickListener;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserInfo;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserDirectory;
import com.cyvorio.wb.student.modules.message.service.chat.MessageListener;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;
import com.cyvorio.wb.student.modules.message.utils.MessageAttributeUtils;

import java.util.List;

public class MainMessageFragment extends BaseUIFragment implements EMEventListener {

    private static int sState = 0;

    private ListView listView;

    SwipeRefreshLayout refreshLayout;

    ConversationAdapter messageAdapter;

    /**
     * Looked up by a custom service name through the application context in onCreateImpl; every
     * listener registration goes through its dispatcher.
     */
    MessageService chatService;

    private ConversationClickListener messageItemListener = new MainMessageItemClickListener(this);

    private MessageListener chatServiceListener = new MainMessageServiceListener(this);

    private EMConnectionListener connectionListener = new MessageConnectionListener(this);

    private NoticeListener serviceEventListener = new MessageSyncListener(this);

    private ContentObserver chatObserver = new MessageContentObserver(this, null);

    private BroadcastReceiver messageReceiver = new MessageUnreadReceiver(this);

    /**
     * The running list load; loadMessages replaces it only when one already exists, that is, after
     * onViewCreatedImpl started the first.
     */
    OnlineChatListTask loadTask;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        chatService = (MessageService) BaseApp.getAppContext().getSystemService(
                "com.cyvorio.wb.student_emchatservice");
        chatService.getDispatcher().addConnectionListener(connectionListener);
        chatService.getDispatcher().addNoticeListener(serviceEventListener);
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
        // The adapter exists only once the view is created, so a state change before that is
        // ignored.
        if (messageAdapter != null) {
            messageAdapter.sortConversations();
        }
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        getTitleBar().setTitle("消息");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
        View view = View.inflate(getActivity(), R.layout.layout_fragment_message, null);
        // Only new chat and command messages reach onEvent; this registration is undone in
        // onDestroyViewImpl.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventNewCMDMessage
                });
        // With notifyForDescendants false, only changes on the table's notify URI itself reach the
        // observer.
        BaseApp.getAppContext().getContentResolver().registerContentObserver(HomeClassTable.getNotifyUri("HOME_CLASS_TABLE"), false, chatObserver);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_ff443f));

        listView = (ListView) view.findViewById(R.id.ec_message_list);
        messageAdapter = new ConversationAdapter(getActivity());
        messageAdapter.setListener(messageItemListener);
        listView.setAdapter(messageAdapter);

        chatService.getDispatcher().addMessageListener(chatServiceListener);

        // The first load passes false; reloads from loadMessages pass true.
        loadTask = new OnlineChatListTask(this, false);
        loadTask.execute();

        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_unread");
        // Receives the local "message_unread" action until onDestroyViewImpl unregisters it.
        BroadcastUtils.registerLocalReceiver(messageReceiver, intentFilter);
    }

    /**
     * Sums unread messages over every conversation in the adapter and pushes the total to the
     * parent's badge, and does nothing unless the parent is a MainFragment; e.g. three
     * conversations with 2, 0 and 5 unread set the badge to 7.
     */
    public void updateUnreadCount(){
        if(getParentFragment() != null
                &&  getParentFragment() instanceof MainFragment){
            int count = 0;
            for (TaskStatus status : (List<TaskStatus>) messageAdapter.getItems()) {
                // Each item's chatId is used as the conversation id.
                count += EMChatManager.getInstance().getConversation(status.chatId).getUnreadMsgCount();
            }
            ((MainFragment)getParentFragment()).setNewTaskBadge(count);
        }
    }

    public void loadMessages() {
        // Posts the refreshing runnable, then cancels the current task with interruption allowed
        // and starts a new one passing true; with no task yet, only the runnable is posted.
        TaskRunner.post(new MessageRefreshingRunnable(this));
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = new OnlineChatListTask(this, true);
            loadTask.execute();
        }
    }

    /**
     * Local broadcast handled by MainBroadcastReceiver, which passes the type on to
     * showNewbieRewardDialog.
     */
    private void broadcastNewTaskComplete(int type) {
        Intent intent = new Intent("com.cyvorio.wb.student.action_new_task_complete");
        intent.putExtra("new_task_type", type);
        BroadcastUtils.sendLocalBroadcast(intent);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        chatService.getDispatcher().removeConnectionListener(connectionListener);
        chatService.getDispatcher().removeNoticeListener(serviceEventListener);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        chatService.getDispatcher().removeMessageListener(chatServiceListener);
        EMChatManager.getInstance().unregisterEventListener(this);
        BaseApp.getAppContext().getContentResolver().unregisterContentObserver(chatObserver);
        BroadcastUtils.unregisterLocalReceiver(messageReceiver);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                // The sender's name and photo travel as message attributes and are cached under
                // the sender id, with empty strings when absent.
                ChatUserInfo exchangeUser = new ChatUserInfo();
                exchangeUser.userName = message.getStringAttribute("userName","");
                exchangeUser.userPhoto = message.getStringAttribute("userPhoto","");
                ChatUserDirectory.getInstance().putUserInfo(message.getFrom(),exchangeUser);
                int msgType = MessageAttributeUtils.getMessageType(message);
                // Types 9 and 10 announce a class info change and types 23 to 26 reload the list;
                // every new message, whatever its type, is then handed to MessageUpdateRunnable.
                if(msgType == 9 || msgType ==10){
                    AppBroadcaster.sendClassInfoChange();
                }else if(msgType == 23 || msgType == 24 || msgType == 25 || msgType == 26 ){
                    loadMessages();
                }
                TaskRunner.post(new MessageUpdateRunnable(this,message,msgType));
                break;
            case EventNewCMDMessage:
                EMMessage cmdMessage = (EMMessage) event.getData();
                int cmdMsgType = MessageAttributeUtils.getMessageType(cmdMessage);
                if(cmdMsgType == 27) {
                    // The groupID attribute, or -1 when absent, becomes the new task type.
                    broadcastNewTaskComplete(cmdMessage.getIntAttribute("groupID", -1));
                }else if(cmdMsgType == 28){
                    // Type 28 forwards the unReceiveNum count, default 0, in a local unread energy
                    // broadcast.
                    int count = cmdMessage.getIntAttribute("unReceiveNum", 0);
                    Intent intent = new Intent();
                    intent.setAction("com.cyvorio.wb.student.ACTION_SUBMIT_MESSAGE_UNREAD_ENERGY");
                    intent.putExtra("MESSAGE_UNREAD_ENERGY_COUNT", count);
                    BroadcastUtils.sendLocalBroadcast(intent);
                }
                break;
        }
    }
}
