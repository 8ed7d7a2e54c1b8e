package com.cyvorio.wb.student.modules.message;

import static com.cyvorio.stub.launcher.StartLauncher.login;
import static com.cyvorio.stub.launcher.StartLauncher.settle;
import static com.cyvorio.stub.launcher.StartLauncher.startMain;
import static com.cyvorio.stub.launcher.StartLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.message.service.chat.MessageListener;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.activity.NavigateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The message jobs from MainActivity, logged in as the seed student 13800000001 (chat user 2001). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static final String[] CHATS = {"3001", "3002", "2002", "2003", "11", "6", "3"};

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        // A new process: the chat SDK starts with this application and nobody logged in.
        EMChatManager.getInstance().logout();
        EMChat.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (String chat : CHATS) {
            EMChatManager.getInstance().clearConversation(chat);
        }
        EMChatManager.getInstance().logout();
        server.stop();
    }

    private static Activity loggedIn() throws Exception {
        Activity activity = startMain();
        login(activity, "13800000001", "123456");
        return activity;
    }

    private static View top(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((NavigateActivity) activity).getTopFragment().getView();
    }

    static EMMessage text(String from, String content) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(content));
        return message;
    }

    /** A message arrives; the SDK's broadcasts reach the app one after the other. */
    static void receive(EMMessage message) throws Exception {
        EMChatManager.getInstance().receiveForTest(message);
        settle(0);
    }

    private static MessageService chatService() {
        return (MessageService) RuntimeEnvironment.getApplication().getSystemService("com.cyvorio.wb.student_emchatservice");
    }

    /** Opens the message tab and returns its list. */
    private static ListView messageTab(Activity activity) throws Exception {
        top(activity).findViewById(R.id.main_tab_message).performClick();
        settle(500);
        return (ListView) top(activity).findViewById(R.id.ec_message_list);
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chatServiceLogsInReportsMessagesRetriesAndKicksOut() throws Exception {
        EMChatManager.getInstance().failLoginsForTest(-1003, 2);
        Activity activity = loggedIn();
        // Two failed connections are retried; the third logs in as the student's chat user.
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertTrue(EMChatManager.getInstance().isConnected());

        final List<EMMessage> received = new ArrayList<EMMessage>();
        chatService().getDispatcher().addMessageListener(new MessageListener() {
            @Override
            public void onNewMessage(EMMessage msg) {
                received.add(msg);
            }

            @Override
            public void onListChanged() {
            }
        });
        EMMessage message = text("3001", "明天交作业");
        receive(message);
        settle(300);
        assertEquals(1, received.size());
        assertEquals(message.getMsgId(), received.get(0).getMsgId());

        EMChatManager.getInstance().disconnectForTest(-1014);
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("该账号已在其他设备登录"));
    }

    @Test
    public void conversationListShowsChatsUnreadLastMessageAndFailMark() throws Exception {
        Activity activity = loggedIn();
        ListView list = messageTab(activity);
        top(activity);
        String shown = texts(list);
        assertTrue(shown, shown.contains("陈老师") && shown.contains("刘老师") && shown.contains("李小红"));

        receive(text("3002", "上课了"));
        receive(text("3002", "记得带书"));
        settle(300);
        top(activity);
        View row = row(list, "刘老师");
        assertNotNull(texts(list), row);
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        assertTrue(texts(row).contains("记得带书"));
        // The newest chat comes first.
        assertEquals(row, list.getChildAt(0));

        row.findViewById(R.id.action_button_container).performClick();
        settle(500);
        assertEquals("刘老师", ((android.widget.TextView) top(activity).findViewById(R.id.chat_target_name)).getText().toString());
        assertEquals(0, EMChatManager.getInstance().getConversation("3002").getUnreadMsgCount());
    }

    @Test
    public void chatPageSendsTextAndLoadsOlderMessages() throws Exception {
        Activity activity = loggedIn();
        for (int i = 1; i <= 25; i++) {
            EMMessage message = text("3001", "第" + i + "条");
            message.setMsgTime(1000L * i);
            receive(message);
        }
        // As the SDK does at start: each conversation loads its latest 20 messages.
        EMChatManager.getInstance().loadAllConversations();
        ListView list = messageTab(activity);
        top(activity);
        row(list, "陈老师").findViewById(R.id.action_button_container).performClick();
        settle(500);
        View page = top(activity);
        ListView messages = (ListView) page.findViewById(R.id.chat_message_list);
        assertEquals(20, messages.getAdapter().getCount());

        ((EditText) page.findViewById(R.id.chat_input_text)).setText("老师好");
        page.findViewById(R.id.chat_btn_reply).performClick();
        settle(300);
        top(activity);
        EMConversation conversation = EMChatManager.getInstance().getConversation("3001");
        EMMessage sent = conversation.getLastMessage();
        assertEquals("老师好", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals("", ((EditText) page.findViewById(R.id.chat_input_text)).getText().toString());
        assertTrue(texts(messages).contains("老师好"));

        // Without a connection the next one fails and shows its fail mark, here and in the list.
        EMChatManager.getInstance().disconnectForTest(-1001);
        ((EditText) page.findViewById(R.id.chat_input_text)).setText("在吗");
        page.findViewById(R.id.chat_btn_reply).performClick();
        settle(300);
        top(activity);
        assertEquals(EMMessage.Status.FAIL, conversation.getLastMessage().status);
        View failRow = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals(View.VISIBLE, failRow.findViewById(R.id.chat_item_send_failed).getVisibility());

        messages.setSelection(0);
        top(activity);
        // The list is dragged to its top and comes to rest there.
        for (int state : new int[] {AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(AbsListView.class, messages, "reportScrollStateChange",
                    ReflectionHelpers.ClassParameter.from(int.class, state));
        }
        settle(300);
        assertEquals(27, messages.getAdapter().getCount());

        ((NavigateActivity) activity).removeTopFragment();
        settle(500);
        top(activity);
        assertEquals(View.VISIBLE, row(list, "陈老师").findViewById(R.id.msg_state).getVisibility());
    }
}
