/*
 * Runs the student app's messaging features under Robolectric, starting from MainActivity with a
 * stub backend and the chat SDK's test hooks. Before each test a fresh StubServer starts and the
 * SDK is logged out and re-initialised on the test application. After each test the conversations
 * in CHATS are cleared and the server is stopped. Tests log in through the real screens with
 * loggedIn, then feed messages in with receive or system and check lists, badges, pages, dialogs
 * and server state. top re-lays out the window before any child row is read, so helpers that
 * search rows call it after every change.
 */
package com.cyvorio.wb.student.modules.message;

import static com.cyvorio.stub.launcher.StartLauncher.login;
import static com.cyvorio.stub.launcher.StartLauncher.settle;
import static com.cyvorio.stub.launcher.StartLauncher.startMain;
import static com.cyvorio.stub.launcher.StartLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.baidu.android.pushservice.PushManager;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.message.adapter.ChatMessageAdapter;
import com.cyvorio.wb.student.modules.message.service.push.BaiduPushReceiver;
import com.cyvorio.wb.student.modules.message.utils.ImagePathUtils;
import com.solsabex.framework.service.ServiceManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.cyvorio.wb.student.modules.message.utils.VoicePlayer;
import com.solsabex.framework.app.activity.NavigateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The message jobs from MainActivity, logged in as the seed student 13800000001 (chat user 2001). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Chat ids that tests put messages into; tearDown clears each one so unread counts, last
     * messages and sort order from one test do not show up in the next.
     */
    private static final String[] CHATS = {"3001", "3002", "2002", "2003", "11", "6", "3"};

    /**
     * Backend for the current test, replaced in setUp. Tests read its base URL for file links and
     * its store to check side effects such as praise counts and the registered push channel.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any screen exists, so the login and list requests made by MainActivity
        // reach this instance.
        server = StartLauncher.startServer();
        // A new process: the chat SDK starts with this application and nobody logged in.
        EMChatManager.getInstance().logout();
        // Init comes after logout so the SDK is bound to this test's application object with no
        // user, just as a cold start would leave it.
        EMChat.getInstance().init(RuntimeEnvironment.getApplication());
        // Static flag, set before startMain in every test so each run begins with it true.
        App.isConnected = true;
    }

    @After
    public void tearDown() {
        // Conversation state sits in the SDK singleton, not in the activity, so it survives
        // between tests unless it is cleared here.
        for (String chat : CHATS) {
            EMChatManager.getInstance().clearConversation(chat);
        }
        // Logout comes after the clears, so the next setUp finds no user and no listed chat
        // history.
        EMChatManager.getInstance().logout();
        server.stop();
    }

    /** Starts MainActivity and logs in through the screens (introduce on a first run, else login). */
    private static Activity loggedIn() throws Exception {
        // The first screen is not known in advance: it depends on whether the app treats this as a
        // first run.
        Activity activity = startMain();
        // Polls at most 50 times with settle(200) until either the introduce or the login button
        // is in the hierarchy.
        for (int i = 0; i < 50 && activity.findViewById(R.id.introduce_login_btn) == null
                && activity.findViewById(R.id.login_btn) == null; i++) {
            settle(200);
        }
        // The introduce screen means a first run, and StartLauncher.login walks it; otherwise the
        // login form is filled in directly with the same seed phone and password.
        if (activity.findViewById(R.id.introduce_login_btn) != null) {
            login(activity, "13800000001", "123456");
        } else {
            ((EditText) activity.findViewById(R.id.phone_input)).setText("13800000001");
            ((EditText) activity.findViewById(R.id.password_input)).setText("123456");
            activity.findViewById(R.id.login_btn).performClick();
            // settle(2500) gives the login round trip time to finish before the caller looks at
            // the main page or the SDK's login state.
            settle(2500);
        }
        return activity;
    }

    private static View top(Activity activity) {
        // ListView only creates child rows during layout, so without this measure and layout
        // getChildCount would stay 0 and row, chatRow and the index lookups would find nothing.
        View root = activity.getWindow().getDecorView();
        // Both specs are EXACTLY 1080 by 1920, so every test lays out at the same size and the
        // same rows are on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Returns the view of the fragment on top of the NavigateActivity stack, which is the page
        // the student currently sees.
        return ((NavigateActivity) activity).getTopFragment().getView();
    }

    static EMMessage text(String from, String content) {
        // A received message, so the adapter treats it as incoming (view type 0 for plain text in
        // rowTypeFollowsBodyDirectionAndTypeAttribute).
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(content));
        return message;
    }

    /** A system message: its "type" attribute picks its row; attrs are key, value pairs. */
    static EMMessage system(String from, int type, String text, String... attrs) {
        // Builds on text, so a system message is still a TXT message; only its attributes set it
        // apart.
        EMMessage message = text(from, text);
        // "type" is written first, so a later "type" pair in attrs overwrites it: system("3001",
        // 0, "x", "type", "abc") ends with type "abc".
        message.setAttribute("type", String.valueOf(type));
        // Steps by two, reading key then value; attrs must have an even length.
        for (int i = 0; i < attrs.length; i += 2) {
            message.setAttribute(attrs[i], attrs[i + 1]);
        }
        return message;
    }

    /** The student pulls the conversation list down to reload it. */
    private static void pullToRefresh(ListView list) throws Exception {
        // The list's parent must be the SwipeRefreshLayout, or this cast throws.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // settle(1000) leaves time for the reload to reach the stub server and come back.
        settle(1000);
    }

    /** From the message tab (reloaded), opens the chat of that name and returns the chat page. */
    private static View openChat(Activity activity, String name) throws Exception {
        ListView list = messageTab(activity);
        // Reloading first means chats that only just got messages are already in the list.
        pullToRefresh(list);
        top(activity);
        // Rows are matched by exact name after a fresh layout.
        View row = row(list, name);
        // Polls up to 40 times with settle(200) and a re-layout until the row appears, because the
        // reload finishes asynchronously.
        for (int i = 0; i < 40 && row == null; i++) {
            settle(200);
            top(activity);
            row = row(list, name);
        }
        // If no row is found, the failure text holds everything the list shows plus the latest
        // toast, which usually explains why.
        assertNotNull(texts(list) + ShadowToast.getTextOfLatestToast(), row);
        // The click target is action_button_container inside the row, not the row itself.
        row.findViewById(R.id.action_button_container).performClick();
        settle(500);
        return top(activity);
    }

    /** The chat page's row showing this text (laid out). */
    private static View chatRow(Activity activity, String text) {
        // Only laid-out children are searched, so the message must be on screen at the 1920-pixel
        // height set by top.
        ListView messages = (ListView) top(activity).findViewById(R.id.chat_message_list);
        for (int i = 0; i < messages.getChildCount(); i++) {
            // Matches by containment and returns the first hit, so a short string such as "3"
            // picks the first row whose text includes that character anywhere.
            if (texts(messages.getChildAt(i)).contains(text)) {
                return messages.getChildAt(i);
            }
        }
        // Lists every on-screen text so a missing row is easy to diagnose.
        throw new AssertionError("no row " + text + " in " + texts(messages));
    }

    private static String topPage(Activity activity) {
        // Pages are compared by simple class name, so tests can check fragments whose classes are
        // not imported here.
        return ((NavigateActivity) activity).getTopFragment().getClass().getSimpleName();
    }

    /** A message arrives; the SDK's broadcasts reach the app one after the other. */
    static void receive(EMMessage message) throws Exception {
        // Goes through the SDK's own receive path, so the app gets the same broadcasts as for a
        // real message.
        EMChatManager.getInstance().receiveForTest(message);
        // settle(0) runs after every single message, so a loop of receive calls reaches the app
        // one message at a time and in order.
        settle(0);
    }

    private static MessageService chatService() {
        // Looked up by name through getSystemService on the application; the cast assumes that
        // name resolves to a MessageService.
        return (MessageService) RuntimeEnvironment.getApplication().getSystemService("com.cyvorio.wb.student_emchatservice");
    }

    /** Opens the message tab and returns its list. */
    private static ListView messageTab(Activity activity) throws Exception {
        // Clicks the message tab on the current top page, so it must be called while the main page
        // is on top.
        top(activity).findViewById(R.id.main_tab_message).performClick();
        settle(500);
        // Looked up again after settle because the tab switch can change the top fragment's view.
        return (ListView) top(activity).findViewById(R.id.ec_message_list);
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is expected to have an R.id.name TextView; matching is exact, unlike
            // chatRow's containment test.
            if (name.equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chatServiceLogsInReportsMessagesRetriesAndKicksOut() throws Exception {
        // The first two chat logins fail with -1003 and the third succeeds, so login only
        // completes after two retries within loggedIn's settle time.
        EMChatManager.getInstance().failLoginsForTest(-1003, 2);
        Activity activity = loggedIn();
        // Two failed connections are retried; the third logs in as the student's chat user.
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertTrue(EMChatManager.getInstance().isConnected());

        final List<EMMessage> received = new ArrayList<EMMessage>();
        // Registered after login, so only messages arriving from here on are counted;
        // onListChanged is not checked.
        chatService().getDispatcher().addMessageListener(new MessageListener() {
            @Override
            public void onNewMessage(EMMessage msg) {
                received.add(msg);
            }

            @Override
            public void onListChanged() {
            }
        });
        // (From a chat no other test reads: the kick-out below leaves it behind.)
        EMMessage message = text("9001", "明天交作业");
        // Sender 9001 is not in CHATS, so tearDown leaves this chat alone.
        receive(message);
        settle(300);
        // Exactly one callback proves the dispatcher delivered the message once, and the id check
        // proves it is the same message.
        assertEquals(1, received.size());
        assertEquals(message.getMsgId(), received.get(0).getMsgId());

        // A disconnect with -1014 is the kick-out case; the app must answer with a dialog saying
        // the account is signed in on another device.
        EMChatManager.getInstance().disconnectForTest(-1014);
        settle(500);
        // Only the most recent dialog is checked, so a later dialog would hide this one.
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
        // These three names come from the stub server's seed contacts, shown before any message
        // arrives.
        assertTrue(shown, shown.contains("陈老师") && shown.contains("刘老师") && shown.contains("李小红"));

        // Two unread messages in chat 3002: the badge must show 2 and the preview must be the
        // second, newer one.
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
        // 25 messages with times 1000 to 25000 ms, oldest first, all in chat 3001.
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
        // The send succeeds while connected, the input is cleared, and the text appears as a row.
        page.findViewById(R.id.chat_btn_reply).performClick();
        settle(300);
        top(activity);
        EMConversation conversation = EMChatManager.getInstance().getConversation("3001");
        EMMessage sent = conversation.getLastMessage();
        assertEquals("老师好", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals("", ((EditText) page.findViewById(R.id.chat_input_text)).getText().toString());
        assertTrue(texts(messages).contains("老师好"));

        // A photo from the camera, a file picked on the device, and a voice held to talk.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.findViewById(R.id.chat_toggle_more).performClick();
        page.findViewById(R.id.btn_take_picture).performClick();
        // Captures the camera intent that was started for a result instead of running a real
        // camera.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The picture is written at the path taken from the intent's "output" extra, where the app
        // expects to find it.
        writePng(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()));
        // Returns RESULT_OK with no data intent, so the app has to use the file it named itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle(300);
        top(activity);
        assertEquals(EMMessage.Type.IMAGE, conversation.getLastMessage().getType());
        assertEquals(EMMessage.Status.SUCCESS, conversation.getLastMessage().status);

        // Two pictures chosen in the picker from the device's gallery.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        writePng(new File(cache, "gallery_1.png"));
        writePng(new File(cache, "gallery_2.png"));
        // Registers Gallery under the MediaStore authority, so the picker's image query returns
        // the two files written just above.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        page.findViewById(R.id.chat_toggle_more).performClick();
        page.findViewById(R.id.btn_picture).performClick();
        settle(1000);
        View picker = top(activity);
        GridView gallery = (GridView) picker.findViewById(R.id.layout_image_grid);
        int checked = 0;
        // Counts only cells that have a check view, and the assert requires exactly two; the
        // failure text shows the picker's contents.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View check = gallery.getChildAt(i).findViewById(R.id.layout_image_item_check);
            if (check != null) {
                check.performClick();
                checked++;
            }
        }
        assertEquals(texts(picker), 2, checked);
        // Done sends both pictures and closes the picker, so the chat page is on top again.
        picker.findViewById(R.id.multi_images_picker_done).performClick();
        settle(500);
        top(activity);
        assertEquals("EMChatFragment", topPage(activity));
        int count = conversation.getAllMessages().size();
        // Both of the newest two messages must be images, one for each picked picture.
        assertEquals(EMMessage.Type.IMAGE, conversation.getAllMessages().get(count - 2).getType());
        assertEquals(EMMessage.Type.IMAGE, conversation.getAllMessages().get(count - 1).getType());

        File notes = new File(cache, "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("第三单元笔记".getBytes("UTF-8"));
        }
        // Clicking btn_location starts an activity for a result; its result, a file Uri, becomes a
        // FILE message.
        page.findViewById(R.id.btn_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        settle(300);
        top(activity);
        assertEquals(EMMessage.Type.FILE, conversation.getLastMessage().getType());
        assertEquals(EMMessage.Status.SUCCESS, conversation.getLastMessage().status);

        // chat_call is clicked before the press-to-speak view is touched.
        page.findViewById(R.id.chat_call).performClick();
        View talk = page.findViewById(R.id.chat_press_to_speak);
        // ACTION_DOWN on the press-to-speak view starts recording and gives the recorder a file
        // path.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        EMChatFragment chat = (EMChatFragment) ((NavigateActivity) activity).getTopFragment();
        // A few bytes are written to the recorder's file so the voice message has a non-empty file
        // to send.
        try (FileOutputStream out = new FileOutputStream(chat.voiceRecorder.getVoiceFilePath())) {
            out.write(new byte[] {35, 33, 65, 77, 82, 10});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle(300);
        top(activity);
        EMMessage voice = conversation.getLastMessage();
        assertEquals(EMMessage.Type.VOICE, voice.getType());
        assertEquals(2, ((VoiceMessageBody) voice.getBody()).getLength());
        assertEquals(EMMessage.Status.SUCCESS, voice.status);

        // Without a connection the next one fails and shows its fail mark, here and in the list.
        EMChatManager.getInstance().disconnectForTest(-1001);
        ((EditText) page.findViewById(R.id.chat_input_text)).setText("在吗");
        page.findViewById(R.id.chat_btn_reply).performClick();
        settle(300);
        top(activity);
        assertEquals(EMMessage.Status.FAIL, conversation.getLastMessage().status);
        // The last laid-out child is the failed message, and its fail mark is visible.
        View failRow = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals(View.VISIBLE, failRow.findViewById(R.id.chat_item_send_failed).getVisibility());

        // Jumps to the first row and re-lays out, so the list really sits at its top.
        messages.setSelection(0);
        top(activity);
        // The list is dragged to its top and comes to rest there.
        for (int state : new int[] {AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            // Calls AbsListView's private reportScrollStateChange to fire touch-scroll and then
            // idle, the pair a drag to the top produces, which makes the page load older messages.
            ReflectionHelpers.callInstanceMethod(AbsListView.class, messages, "reportScrollStateChange",
                    ReflectionHelpers.ClassParameter.from(int.class, state));
        }
        settle(300);
        // 20 loaded at start plus 7 sent in this test (text, camera photo, two gallery pictures,
        // file, voice, failed text) make 27; loading the 5 older ones gives 25 + 7 = 32.
        assertEquals(32, messages.getAdapter().getCount());

        ((NavigateActivity) activity).removeTopFragment();
        settle(500);
        top(activity);
        // Back on the list, the row for chat 3001 shows the fail state because its last message
        // failed.
        assertEquals(View.VISIBLE, row(list, "陈老师").findViewById(R.id.msg_state).getVisibility());
    }

    @Test
    public void aCancelledVoicePressDropsTheRecordingAndLetsTheScreenSleep() throws Exception {
        Activity activity = loggedIn();
        View page = openChat(activity, "陈老师");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.findViewById(R.id.chat_call).performClick();
        View talk = page.findViewById(R.id.chat_press_to_speak);
        EMChatFragment chat = (EMChatFragment) ((NavigateActivity) activity).getTopFragment();
        // The press takes the wake lock so the screen stays on while recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(chat.wakeLock.isHeld());
        // The press is taken away (the list starts scrolling): the recording is dropped.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        settle(300);
        assertEquals(View.INVISIBLE, chat.recordingLayout.getVisibility());
        assertFalse(chat.wakeLock.isHeld());
    }

    @Test
    public void voiceMessagePlaysOnSpeakerOrEarpieceAndIsMarkedListened() throws Exception {
        Activity activity = loggedIn();
        // An empty file is enough, because the shadow media player is told about this path next.
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice_3001.amr");
        new FileOutputStream(voice).close();
        // Registers the path with the shadow player as 3000 ms long with no preparation delay, so
        // playback can start in the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        message.setFrom("3001");
        // The body says 3 seconds, so the row shows that length; chatRow(activity, "3") matches on
        // it.
        message.addBody(new VoiceMessageBody(voice, 3));
        receive(message);
        openChat(activity, "陈老师");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // A tap on the bubble plays the voice and marks the message listened and acked.
        chatRow(activity, "3").findViewById(R.id.chat_item_receive_bubble).performClick();
        assertTrue(VoicePlayer.isPlaying);
        assertTrue(message.isListened());
        assertTrue(message.isAcked);
        // With the default useSpeaker option, sound goes to the speaker in MODE_NORMAL.
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        // A second tap stops it; with the speaker off the next play goes to the earpiece.
        chatRow(activity, "3").findViewById(R.id.chat_item_receive_bubble).performClick();
        assertFalse(VoicePlayer.isPlaying);
        // Turning useSpeaker off makes the next play go to the earpiece with MODE_IN_CALL.
        EMChatManager.getInstance().getChatOptions().setUseSpeaker(false);
        top(activity);
        chatRow(activity, "3").findViewById(R.id.chat_item_receive_bubble).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        // Stops the earpiece playback so nothing is left playing.
        chatRow(activity, "3").findViewById(R.id.chat_item_receive_bubble).performClick();
        // Chat options live in the SDK singleton, so the default is put back for later tests.
        EMChatManager.getInstance().getChatOptions().setUseSpeaker(true);
    }

    @Test
    public void longClickCopiesOrDeletesAMessage() throws Exception {
        Activity activity = loggedIn();
        receive(text("3001", "第一题选B"));
        receive(text("3001", "第二题选C"));
        openChat(activity, "陈老师");

        // The long click is on the receive-status view inside the row, and it opens a dialog of
        // choices.
        chatRow(activity, "第一题选B").findViewById(R.id.chat_item_receive_status).performLongClick();
        // The copy entry puts the message text on the clipboard.
        choose("复制消息");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一题选B", clipboard.getText().toString());

        chatRow(activity, "第二题选C").findViewById(R.id.chat_item_receive_status).performLongClick();
        // The delete entry removes the message from the SDK conversation and from the list,
        // leaving 1 of the 2.
        choose("删除消息");
        top(activity);
        assertEquals(1, EMChatManager.getInstance().getConversation("3001").getAllMsgCount());
        assertFalse(texts(top(activity).findViewById(R.id.chat_message_list)).contains("第二题选C"));
    }

    private static void writePng(File file) throws Exception {
        // Creates any missing parent directories, since the camera output path may point into a
        // folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 ARGB_8888 bitmap saved as PNG, enough for code that decodes images.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's gallery: the pictures MediaStore lists. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA path and _ID columns are given.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns._ID});
            File cache = RuntimeEnvironment.getApplication().getCacheDir();
            // The uri, projection, selection and order are ignored, so every query returns the
            // same two rows with ids 1 and 2.
            cursor.addRow(new Object[] {new File(cache, "gallery_1.png").getAbsolutePath(), 1});
            cursor.addRow(new Object[] {new File(cache, "gallery_2.png").getAbsolutePath(), 2});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true from onCreate lets Robolectric finish setting up the provider.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported and nothing is written: insert returns null and delete and
            // update change 0 rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the entry with this text in the dialog that is showing. */
    private static void choose(String entry) throws Exception {
        // The dialog's options must live in a ListView with id prom_list.
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.prom_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Each item is built with getView rather than read from laid-out children, so entries
            // can be found without laying out the dialog.
            View item = options.getAdapter().getView(i, null, options);
            if (texts(item).contains(entry)) {
                // Passes the index as both position and id, then settles so the choice takes
                // effect.
                options.performItemClick(item, i, i);
                settle(200);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void systemRowsOpenTheirPages() throws Exception {
        // Before login, the student submits homework 701 with one answer, A, straight to the stub
        // server, so the result page has data to show.
        java.net.HttpURLConnection submit = (java.net.HttpURLConnection) new java.net.URL(
                server.getBaseUrl() + "v1_homework/student/submit-homework?token=tok-1001").openConnection();
        submit.setDoOutput(true);
        submit.getOutputStream().write("{\"homework_id\":\"701\",\"questions\":[{\"question_id\":\"7011\",\"answer\":\"A\"}]}".getBytes("UTF-8"));
        // Reading the response sends the request and waits for it; the stream is closed right
        // away.
        submit.getInputStream().close();
        Activity activity = loggedIn();
        // Type 4 with homework attributes opens the homework result page.
        receive(system("3", 4, "作业批完啦", "homeworkID", "701", "classID", "501", "subjectCode", "2",
                "homeworkTitle", "第一单元", "teacherName", "陈"));
        // Type 14 with a link opens a web page.
        receive(system("3", 14, "", "link", "http://act.example/week", "title", "本周活动", "txt", "点击参加",
                "classID", "501"));
        // Type 22 with a hurdleID opens the PK rank page.
        receive(system("3", 22, "", "hurdleID", "h111", "txt", "你在PK榜上升了"));
        View page = openChat(activity, "学习小站");
        ListView messages = (ListView) page.findViewById(R.id.chat_message_list);

        // Clicking the first child opens the homework row, the oldest of the three.
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        settle(500);
        assertEquals("HomeworkResultFragment", topPage(activity));
        settle(1500);
        // the student's own result: the one answer of three right
        assertTrue(texts(top(activity)), texts(top(activity)).contains("33%\n我的正确率"));
        ((NavigateActivity) activity).removeTopFragment();
        settle(300);

        top(activity);
        chatRow(activity, "点击参加").performClick();
        settle(300);
        assertEquals("WebFragment", topPage(activity));
        // The link is passed to the web page through the "url" argument.
        String url = ((NavigateActivity) activity).getTopFragment().getArguments().getString("url");
        // The app appends source, version, the logged-in token and the message's classID to the
        // link; the version is only checked as a prefix.
        assertTrue(url, url.startsWith("http://act.example/week?source=androidStudent&version="));
        assertTrue(url, url.contains("&token=tok-1001&classID=501"));
        ((NavigateActivity) activity).removeTopFragment();
        settle(300);

        top(activity);
        chatRow(activity, "你在PK榜上升了").performClick();
        settle(500);
        assertEquals("PKClassmateRankFragment", topPage(activity));
    }

    @Test
    public void dailyRankShowsTheClassAndPraisesAClassmate() throws Exception {
        Activity activity = loggedIn();
        // Type 22 from chat 6 carries a classID and no hurdleID, and its row opens the daily rank.
        receive(system("6", 22, "", "classID", "501", "txt", "昨日积分榜出炉"));
        openChat(activity, "每日积分榜");
        chatRow(activity, "昨日积分榜出炉").performClick();
        // settle(3000) leaves time for the rank list to load from the stub server.
        settle(3000);
        assertEquals("SelfTrainingRankFragment", topPage(activity));
        View page = top(activity);
        ListView ranks = (ListView) page.findViewById(R.id.lv_rank);
        String shown = texts(page);
        assertTrue(shown, shown.contains("六年级一班") && shown.contains("张小明") && shown.contains("李小红"));

        View classmate = null;
        View own = null;
        // Finds two rows by name: a classmate's and the logged-in student's own.
        for (int i = 0; i < ranks.getChildCount(); i++) {
            String name = ((android.widget.TextView) ranks.getChildAt(i).findViewById(R.id.text_name)).getText().toString();
            if ("李小红".equals(name)) {
                classmate = ranks.getChildAt(i);
            } else if ("张小明".equals(name)) {
                own = ranks.getChildAt(i);
            }
        }
        // Reads the classmate's praise count from the server store before the tap, so the check is
        // against a delta, not a seed value.
        int before = server.store().account("13800000002").optInt("praised");
        classmate.findViewById(R.id.layout_praise).performClick();
        settle(1500);
        // One tap adds exactly one praise on the server and shows a success toast.
        assertEquals(before + 1, server.store().account("13800000002").optInt("praised"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Praising one's own row is refused with a toast, and no settle is needed before reading
        // it.
        own.findViewById(R.id.layout_praise).performClick();
        assertEquals("不能给自己点赞!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushRegistersTheDeviceAndShowsPraise() throws Exception {
        Activity activity = loggedIn();
        // Extra settle time lets the push binding made at the start of the main page reach the
        // server.
        settle(2500);
        // Bound at the start of the main page: the device is registered for the student.
        assertFalse(server.store().account("13800000001").optString("pushChannelID").isEmpty());

        // msgType "yo" is the praise push: it must show a dialog and a notification with its
        // msgContent.
        PushManager.pushMessageForTest(activity, "{\"msgType\":\"yo\",\"msgContent\":\"李小红赞了你的作业\",\"classID\":\"501\"}", null);
        settle(500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("李小红赞了你的作业"));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read with id 0.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("李小红赞了你的作业", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void mediaRowsOpenPreviewVideoAndDownloadedFileAndVideoIsRecorded() throws Exception {
        Activity activity = loggedIn();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(cache, "pic_3001.png");
        new FileOutputStream(picture).close();
        EMMessage image = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        image.setFrom("3001");
        ImageMessageBody imageBody = new ImageMessageBody(picture);
        // The image's remote and thumbnail URLs point at the stub server; the local file is empty.
        imageBody.setRemoteUrl(server.getBaseUrl() + "files/pic_3001.png");
        imageBody.setThumbnailUrl(server.getBaseUrl() + "files/thumb_3001.png");
        image.addBody(imageBody);
        // The SDK has fetched the thumbnail of a received picture.
        writePng(new File(ImagePathUtils.getThumbnailPath(imageBody.getThumbnailUrl())));
        receive(image);
        EMMessage video = EMMessage.createReceiveMessage(EMMessage.Type.VIDEO);
        video.setFrom("3001");
        File videoThumb = new File(cache, "clip_thumb.png");
        writePng(videoThumb);
        VideoMessageBody videoBody = new VideoMessageBody(new File(cache, "clip.mp4"), videoThumb.getAbsolutePath(), 5, 2048);
        videoBody.setRemoteUrl(server.getBaseUrl() + "files/clip.mp4");
        videoBody.setThumbnailUrl(server.getBaseUrl() + "files/clip_thumb.png");
        video.addBody(videoBody);
        receive(video);
        EMMessage file = EMMessage.createReceiveMessage(EMMessage.Type.FILE);
        file.setFrom("3001");
        // The local path for the file body does not exist yet; opening the row must download it
        // from the server.
        NormalFileMessageBody fileBody = new NormalFileMessageBody(new File(cache, "chat/notes.png"));
        fileBody.setRemoteUrl(server.getBaseUrl() + "files/notes.png");
        file.addBody(fileBody);
        receive(file);
        View page = openChat(activity, "陈老师");
        ListView messages = (ListView) page.findViewById(R.id.chat_message_list);
        settle(500);
        top(activity);

        // Rows are in receive order, so child 0 is the image, child 1 the video and child 2 the
        // file.
        messages.getChildAt(0).findViewById(R.id.chat_item_receive_image).performClick();
        settle(300);
        assertEquals("ImagePreviewEditFragment", topPage(activity));
        ArrayList<String> shown = ((NavigateActivity) activity).getTopFragment().getArguments().getStringArrayList("list");
        // The preview gets a list of paths whose first entry is the image's local file, and
        // opening the image acks it.
        assertTrue(shown.toString(), shown.get(0).endsWith("pic_3001.png"));
        assertTrue(image.isAcked);
        ((NavigateActivity) activity).removeTopFragment();
        settle(300);

        top(activity);
        // Tapping the video row starts ShowVideoActivity with the server URL in the "remotepath"
        // extra.
        messages.getChildAt(1).findViewById(R.id.chat_item_receive_bubble_and_pic).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "files/clip.mp4", played.getStringExtra("remotepath"));

        top(activity);
        // Opening the file downloads it: after settle(1500) the local file has content and the
        // page shows the downloaded state.
        messages.getChildAt(2).findViewById(R.id.chat_item_receive_file_container).performClick();
        settle(1500);
        assertEquals("ShowNormalFileFragment", topPage(activity));
        assertTrue(new File(cache, "chat/notes.png").length() > 0);
        assertTrue(texts(top(activity)).contains("已下载"));
        ((NavigateActivity) activity).removeTopFragment();
        settle(300);

        // More, video: the grid's first cell records a new one.
        top(activity).findViewById(R.id.chat_toggle_more).performClick();
        top(activity).findViewById(R.id.btn_video).performClick();
        settle(500);
        assertEquals("VideoGridFragment", topPage(activity));
        GridView grid = (GridView) top(activity).findViewById(R.id.gridView);
        // The first grid cell records a new video by starting RecorderVideoActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecorderVideoActivity.class.getName(), record.getComponent().getClassName());
    }

    @Test
    public void rowTypeFollowsBodyDirectionAndTypeAttribute() {
        // Only chatId is set on the TaskStatus.
        TaskStatus chat = new TaskStatus();
        chat.chatId = "3001";
        // The adapter is built with the test application, the chat and null as its third argument,
        // and is only queried for view types.
        ChatMessageAdapter adapter = new ChatMessageAdapter(RuntimeEnvironment.getApplication(), chat, null);
        EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        EMMessage call = text("3001", "通话 00:12");
        call.setAttribute("is_voice_call", true);
        // Plain received text gives 0 and plain sent text gives 1.
        assertEquals(0, adapter.getItemViewType(text("3001", "你好")));
        assertEquals(1, adapter.getItemViewType(sent));
        // The is_voice_call attribute takes a received text to type 13.
        assertEquals(13, adapter.getItemViewType(call));
        // A "type" value that is not a number falls back to the plain received text row, 0, while
        // type "0" gives 14.
        assertEquals(0, adapter.getItemViewType(system("3001", 0, "x", "type", "abc")));
        // The app's own rows: notices, homework, rank, time text, link, question card, ranks.
        int[][] types = {{0, 14}, {4, 14}, {9, 14}, {10, 14}, {11, 14}, {12, 15}, {16, 17}, {17, 16},
                {14, 18}, {18, 18}, {1000, 19}, {22, 22}, {23, 23}, {24, 24}, {25, 25}, {26, 26}};
        for (int[] type : types) {
            assertEquals("type " + type[0], type[1], adapter.getItemViewType(system("3001", type[0], "")));
        }
        EMMessage.Type[] bodies = {EMMessage.Type.IMAGE, EMMessage.Type.LOCATION, EMMessage.Type.VOICE,
                EMMessage.Type.VIDEO, EMMessage.Type.FILE};
        // Each pair is received then sent view type for the body at the same index, for example
        // IMAGE gives 5 received and 2 sent.
        int[][] rows = {{5, 2}, {4, 3}, {7, 6}, {9, 8}, {11, 10}};
        for (int i = 0; i < bodies.length; i++) {
            assertEquals(rows[i][0], adapter.getItemViewType(EMMessage.createReceiveMessage(bodies[i])));
            assertEquals(rows[i][1], adapter.getItemViewType(EMMessage.createSendMessage(bodies[i])));
        }
    }

    @Test
    public void conversationsSortNewestFirstWithSystemChatsOnlyWhenTheyHaveMessages() throws Exception {
        Activity activity = loggedIn();
        // Message times 1000 (chat 3002), 3000 (chat 2002) and 2000 (system chat 3) give
        // newest-first order 2002, 3, 3002.
        EMMessage old = text("3002", "旧消息");
        old.setMsgTime(1000);
        receive(old);
        EMMessage newest = text("2002", "新消息");
        newest.setMsgTime(3000);
        receive(newest);
        EMMessage middle = system("3", 4, "作业批完啦");
        middle.setMsgTime(2000);
        receive(middle);
        ListView list = messageTab(activity);
        // The pull reload applies the order and hides system chats that have no messages.
        pullToRefresh(list);
        top(activity);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(' ');
        }
        // Chats without messages keep the server's order after the others; "11" and "6" have none.
        assertEquals("李小红 学习小站 刘老师 陈老师 王小刚 ", names.toString());
    }

    @Test
    public void unreadBadgeSumsTheChatsAndCapsAt99() throws Exception {
        Activity activity = loggedIn();
        // Two unread in chat 3001 and one in chat 2002 make the tab badge 3.
        receive(text("3001", "一"));
        receive(text("3001", "二"));
        receive(text("2002", "三"));
        settle(200);
        android.widget.TextView badge = (android.widget.TextView) top(activity).findViewById(R.id.main_tab_message_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // Opening chat 3001 reads its two messages, so the badge drops to 1.
        openChat(activity, "陈老师");
        settle(300);
        assertEquals("1", badge.getText().toString());
        ((NavigateActivity) activity).removeTopFragment();
        settle(300);

        // 99 more unread in chat 2003 make 1 + 99 = 100, above 99, so the badge shows "99+".
        for (int i = 0; i < 99; i++) {
            receive(text("2003", "第" + i + "条"));
        }
        settle(200);
        assertEquals("99+", badge.getText().toString());
    }

    @Test
    public void deviceRegistrationIsTriedUpToThreeTimes() throws Exception {
        // Registration needs a saved user, so one is stored with the student's chat id and token.
        UserItem user = new UserItem();
        user.userId = "2001";
        user.token = "tok-1001";
        ((UserTable) ServiceManager.getInstance().getService(UserTable.class)).saveUser(user);
        // Answer i goes to call i, and Math.min keeps every call after the fifth on the last
        // entry, 0, which is success; 10001 is failure.
        final int[] answers = {10001, 10001, 10001, 10001, 0};
        final List<String> calls = new ArrayList<String>();
        // Port 0 lets the system pick a free local port, which is then written into the app's
        // settings.
        HttpServer registrar = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        registrar.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                int code;
                // The handler runs on the HTTP server's threads, so recording the path and picking
                // the answer happen under one lock.
                synchronized (calls) {
                    calls.add(exchange.getRequestURI().getPath());
                    code = answers[Math.min(calls.size(), answers.length) - 1];
                }
                byte[] body = ("{\"code\":" + code + ",\"message\":\"\"}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        registrar.start();
        try {
            // The registration base URL is taken from this preference, so requests go to the local
            // server.
            AppPreferences.putString("api_write_content", "http://127.0.0.1:" + registrar.getAddress().getPort() + "/");
            // Three failures: it gives up after the third try.
            BaiduPushReceiver.startBindRequest(RuntimeEnvironment.getApplication(), "u1", "c1");
            Thread.sleep(3800);
            assertEquals(3, calls.size());
            // The first request path checks the endpoint the app calls.
            assertTrue(calls.get(0), calls.get(0).endsWith("/code/2.2.1/Student/User.aspx"));
            // A failure, then success: two tries.
            BaiduPushReceiver.startBindRequest(RuntimeEnvironment.getApplication(), "u1", "c1");
            Thread.sleep(2800);
            assertEquals(5, calls.size());
            // Without a channel there is nothing to register.
            BaiduPushReceiver.startBindRequest(RuntimeEnvironment.getApplication(), "u1", "");
            Thread.sleep(300);
            assertEquals(5, calls.size());
        } finally {
            // Stopped in finally so a failed assert does not leave the port open.
            registrar.stop(0);
        }
    }
}
