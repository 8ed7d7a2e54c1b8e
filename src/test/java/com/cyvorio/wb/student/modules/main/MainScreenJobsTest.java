/*
 * Checks the main screen after a real login done in setUp: tab switching, the unread homework
 * badge, dialogs raised by a local broadcast and by a push message, routing broadcasts that bring
 * the main screen back, and exiting with a double back. Broadcasts go through send, which posts a
 * local broadcast and then settles so receivers and the UI they update run before the asserts. The
 * single test runs these steps in order on one activity, so each step starts from the state the
 * previous one left.
 */
package com.cyvorio.wb.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.profile.SettingFragment;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.utils.BroadcastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen from MainActivity, logged in as the seed student through the screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private StubServer server;
    /**
     * Logged in and on MainFragment before the test body runs.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void send(Intent intent) throws Exception {
        BroadcastUtils.sendLocalBroadcast(intent);
        // Lets the queued delivery, and any UI work it starts, run before the caller asserts.
        StartLauncher.settle(800);
    }

    @Test
    public void tabsBadgeDialogsRoutingAndDoubleBack() throws Exception {
        MainFragment main = (MainFragment) ((NavigateActivity) activity).getTopFragment();
        // The blockade tab's click broadcast also reaches blockade pages of earlier tests in this JVM
        // (the local broadcast manager outlives them); its page is reached by routing below.
        int[] tabs = {R.id.main_tab_blockade, R.id.main_tab_homework, R.id.main_tab_message, R.id.main_tab_profile};
        // Clicks run from the last tab down to index 1. Each click must move the pager to that
        // tab's index and mark the tab selected.
        for (int i = tabs.length - 1; i >= 1; i--) {
            main.getView().findViewById(tabs[i]).performClick();
            StartLauncher.settle(300);
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue(main.getView().findViewById(tabs[i]).isSelected());
        }

        send(new Intent("com.cyvorio.wb.student.ACTION_HOMEWORK_LIST_UNREAD").putExtra("HOMEWORK_LIST_COUNT", 150));
        // A count of 150 is shown as 99+, and a count of 0 hides the badge.
        assertEquals("99+", main.titleView.getText().toString());
        send(new Intent("com.cyvorio.wb.student.ACTION_HOMEWORK_LIST_UNREAD").putExtra("HOMEWORK_LIST_COUNT", 0));
        assertEquals(View.GONE, main.titleView.getVisibility());

        send(new Intent("com.cyvorio.wb.student.action_new_task_complete"));
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜你完成新手任务"));
        ShadowDialog.getLatestDialog().dismiss();
        // The push message's msgContent must appear in a dialog.
        com.baidu.android.pushservice.PushManager.pushMessageForTest(activity, "{\"msgType\":\"yo\",\"msgContent\":\"李小红赞了你\"}", "");
        StartLauncher.settle(800);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("李小红赞了你"));
        ShadowDialog.getLatestDialog().dismiss();

        main.getView().findViewById(R.id.main_tab_profile).performClick();
        StartLauncher.settle(300);
        main.getView().findViewById(R.id.profile_info_layout).performClick();
        StartLauncher.settle(800);
        assertEquals(SettingFragment.class, ((NavigateActivity) activity).getTopFragment().getClass());
        // From settings, the open-view broadcast brings back the same MainFragment instance and
        // selects page 2. A second broadcast with root_class then selects page 0 and marks its
        // tab.
        send(new Intent("com.cyvorio.rc.action_openview").putExtra("view", "root_message"));
        assertEquals(main, ((NavigateActivity) activity).getTopFragment());
        assertEquals(2, main.viewPager.getCurrentItem());

        send(new Intent("com.cyvorio.rc.action_openview").putExtra("view", "root_class"));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.getView().findViewById(tabs[0]).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows a toast and keeps the activity open. The second back finishes
        // it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
