/*
 * Drives the level game end to end under Robolectric: each test starts a stub server and the main
 * activity, optionally edits the server's seeded accounts first, logs in, taps real views and then
 * checks both the screen text and the server's stored state. Helpers chain into longer paths:
 * openMath leads to openLevels, and answer feeds a play fragment's bridge as its web page would.
 * find walks the fragment tree to reach the fragment a step opened. settle calls after each tap
 * let queued work and server replies finish before the next check.
 */
package com.cyvorio.wb.student.modules.blockade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.EnergyInfo;
import com.cyvorio.wb.student.base.database.HurdleTable;
import com.cyvorio.wb.student.modules.blockade.control.SyncManager;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.blockade.play.MainPlayFragment;
import com.cyvorio.wb.student.modules.blockade.play.PKListFragment;
import com.cyvorio.wb.student.modules.blockade.play.PlayFragment;
import com.cyvorio.wb.student.modules.blockade.play.PlayPKFragment;
import com.cyvorio.wb.student.modules.blockade.play.PlayThroughFragment;
import com.cyvorio.wb.student.base.db.model.HurdleItem;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.MessageRouter;
import com.cyvorio.wb.student.modules.main.MainBlockadeFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The level game's jobs, each from MainActivity logged in as the seed student. */
@RunWith(RobolectricTestRunner.class)
public class BlockadeJobsTest {

    /**
     * Recreated in setUp for every test, so each test starts from the server's seed data and can
     * change it freely.
     */
    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity that the test drives.
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, whatever the outcome, so the next test's startServer
        // begins anew.
        server.stop();
    }

    /**
     * All visible text under the activity's decor view, as one string from StartLauncher.texts,
     * for contains checks.
     */
    private String screen() {
        return StartLauncher.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void levelListShowsTheGradePartsLevelsAndAGradelessStudentPicksAGrade() throws Exception {
        // Grade 0 makes the grade picker show at login, and a hurdle count dated today marks one
        // level as already played today.
        server.store().account("13800000001").put("grade", 0).put("counts", new JSONObject().put("day", java.time.LocalDate.now().toString()).put("hurdle", 1));
        StartLauncher.login(activity, "13800000001", "123456");
        assertTrue(screen().contains("选择年级"));
        ListView grades = (ListView) activity.findViewById(R.id.publisher_list);
        // Picks the second row of the grade list, and the server account then holds grade 12.
        grades.performItemClick(grades.getChildAt(1), 1, 1);
        StartLauncher.settle(2000);
        assertEquals(12, server.store().account("13800000001").getInt("grade"));

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The level list has four rows after the pick, one of them sixth-grade math.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(StartLauncher.texts(list).contains("六年级数学"));
        assertTrue(((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class)).queryAll().size() >= 2);
        // a level played today: the task's reward waits and the tasks badge shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blockade_header_cloud_energy).getVisibility());

        // tiles of other levels: a web module (subject -1) opens its page, a chapter its levels, a level plays at once
        list.getAdapter().getView(3, null, list).performClick();
        StartLauncher.settle(1000);
        // The URL must begin with the server's page path followed by a query string.
        assertTrue(find(WebFragment.class).url.startsWith(server.getBaseUrl() + "pages/quick-math.html?"));
        find(WebFragment.class).finish();
        // Tiles of row 2 are built through getView with no recycled view, so they are clicked on a
        // fresh copy of the row and not on the row the list shows.
        android.view.ViewGroup tiles = (android.view.ViewGroup) list.getAdapter().getView(2, null, list).findViewById(R.id.blockade_item_child_container);
        tiles.getChildAt(0).performClick();
        StartLauncher.settle(1500);
        assertTrue(StartLauncher.texts(find(BlockadeHurdleFragment.class).getView()).contains("静夜思"));
        find(BlockadeHurdleFragment.class).finish();
        // Child 2 of the same row is a level tile, which goes straight to play.
        tiles.getChildAt(2).performClick();
        StartLauncher.settle(3000);
        // the level's questions were handed out (its energy spent)
        assertEquals("h5", find(MainPlayFragment.class).getArguments().getString("bundle_args_hurdleId"));
        // The header shows 25/30 for the seed account at login, so handing out this level's
        // questions took 5, leaving 20.
        assertEquals(20, server.store().account("13800000001").getInt("energy"));
    }

    /** Logs in as the seed student and opens the first row of the level list (math). */
    private void openMath() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Row 0 is used because the level list's first row is math for the seed account.
        list.getChildAt(0).performClick();
        StartLauncher.settle(1500);
    }

    @Test
    public void chaptersOfAGrade() throws Exception {
        openMath();
        assertTrue(screen().contains("大数的认识"));
        // the chapter kept for the subject in HurdleTable is the one asked for
        HurdleItem kept = ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class)).findBySubject("2");
        assertEquals("h1", kept.hurdleId);

        // the textbook path: pick another grade of the subject, done, and its chapters show
        activity.findViewById(R.id.blockade_chapter_length).performClick();
        StartLauncher.settle(1000);
        ListView path = (ListView) activity.findViewById(R.id.chapter_list_view);
        // Opens the grade choices of the second row in the textbook path.
        path.getChildAt(1).findViewById(R.id.chapter_slot_click).performClick();
        StartLauncher.settle(300);
        // The choice list sits in the latest dialog, not in the activity's own view tree.
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.prom_list);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        clickText("完成");
        StartLauncher.settle(1500);
        assertTrue(screen().contains("集合"));
        // After picking another grade the kept chapter for subject "2" moves from h1 to h3.
        assertEquals("h3", ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class)).findBySubject("2").hurdleId);
    }

    /** From the math chapters, opens the first chapter's levels. */
    private void openLevels() throws Exception {
        openMath();
        GridView chapters = (GridView) activity.findViewById(R.id.blockade_chapter_gridview);
        // Opens the first chapter tile, so later steps see that chapter's levels.
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        StartLauncher.settle(1500);
    }

    @Test
    public void levelsOfAChapterAskForEnergy() throws Exception {
        // At 3 energy a level cannot start: the level screen shows 3/30, and at 5 energy per play
        // the start button opens the low-energy dialog.
        server.store().account("13800000001").put("energy", 3);
        openLevels();
        String levels = screen();
        assertTrue(levels.contains("第1关") && levels.contains("亿以内数的读法") && levels.contains("体力 3/30"));
        GridView grid = (GridView) activity.findViewById(R.id.hurdle_grid_view);
        grid.getChildAt(0).findViewById(R.id.blockade_btn).performClick();
        StartLauncher.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartLauncher.texts(dialog.getWindow().getDecorView()).contains("体力不足"));
    }

    /** The shown fragment of a class, searched through the child fragments too. */
    private <T> T find(Class<T> type) {
        // Starts the search from the activity's top-level support fragments.
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first search that returns the first fragment that is an instance of type and is added.
     * It looks into a fragment's children only when that fragment is added, so a removed fragment
     * and everything under it are skipped. Returns null when nothing matches, which the tests use
     * to check that a screen has closed.
     */
    private <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Answers the page's questions as the page does, through its bridge. */
    private void answer(PlayFragment play, String... answers) throws Exception {
        // The play fragment's private questions list is read by reflection to know each question's
        // ID and right answer.
        java.lang.reflect.Field field = PlayFragment.class.getDeclaredField("questions");
        field.setAccessible(true);
        List<Question> questions = (List<Question>) field.get(play);
        // onReady goes first, as it would from the page, before any answer is reported.
        play.onCallMethod("onReady", new Hashtable<String, String>());
        // One onIndexChange per answer, in order. Answer i is matched to question i, so more
        // answers than questions would throw on questions.get(i).
        for (int i = 0; i < answers.length; i++) {
            Hashtable<String, String> p = new Hashtable<>();
            p.put("index", String.valueOf(i));
            p.put("questionID", questions.get(i).questionID);
            p.put("userAnswer", answers[i]);
            // isRight is computed against the question's rightAnswer, so "A","A","B" reports
            // right, right, wrong when the first two right answers are A. Every answer claims 10
            // points.
            p.put("isRight", String.valueOf(answers[i].equals(questions.get(i).rightAnswer)));
            p.put("integral", "10");
            play.onCallMethod("onIndexChange", p);
            // the page shows the next question only when the app calls goNextQuestion, after the feedback closes
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            StartLauncher.settle(300);
        }
        // A longer settle after the last answer lets the result screen load.
        StartLauncher.settle(2000);
    }

    @Test
    public void playALevel() throws Exception {
        openLevels();
        GridView grid = (GridView) activity.findViewById(R.id.hurdle_grid_view);
        grid.getChildAt(0).findViewById(R.id.blockade_btn).performClick();
        StartLauncher.settle(2000);
        // the play menu's exit asks first
        activity.findViewById(R.id.btn_menu).performClick();
        // The menu popup is private to PlayThroughFragment, so its content view is reached by
        // reflection to tap exit.
        java.lang.reflect.Field popup = PlayThroughFragment.class.getDeclaredField("menuPopup");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(find(PlayThroughFragment.class))).getContentView().findViewById(R.id.layout_exit).performClick();
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出本次闯关吗"));
        // Dismissing the exit prompt keeps the play going for the answers below.
        ShadowDialog.getLatestDialog().dismiss();
        answer(find(PlayThroughFragment.class), "A", "A", "B");
        String result = screen();
        // Two of three answers match, so the result shows 2/3, and the two right answers at 10
        // each show as +20.
        assertTrue(result.contains("闯关成功") && result.contains("2/3") && result.contains("+20"));
        // Passing the level stores a star count for h111 on the account.
        assertTrue(server.store().account("13800000001").getJSONObject("stars").getInt("h111") > 0);
        // 300 + 20 passes 王小刚's 305: the score dialog
        scoreDialogPassesWangXiaogang("张小明\n王小刚\n320\n305\n2\n3");

        activity.findViewById(R.id.btn_frag_share).performClick();
        StartLauncher.settle(300);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));
        ShadowDialog.getLatestDialog().dismiss();
        // With classmates ranked, the ranking shows and the invite prompt stays hidden, unlike the
        // test without classmates.
        assertTrue(activity.findViewById(R.id.ranking_content).isShown() && !activity.findViewById(R.id.pk_invite_inquire).isShown());
        activity.findViewById(R.id.btn_view_answer).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("作业解析"));
        // Closing the analysis returns to the result screen for the steps that follow.
        find(AnalyzeHomeworkFragment.class).finish();
        // the result's star animation runs a second after the page shows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        StartLauncher.settle(500);

        // challenge a classmate from the result, win, and continue: one PK list opens
        ((View) activity.findViewById(R.id.school_item_root)).performClick();
        StartLauncher.settle(2000);
        answer(find(PlayPKFragment.class), "A", "A", "A");
        activity.findViewById(R.id.rl_go_on).performClick();
        StartLauncher.settle(1000);
        int lists = 0;
        // Counts only top-level fragments of the activity's manager. Exactly one PK list means
        // continuing after the win did not stack a second list.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            lists += f instanceof PKListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    /** The open score dialog (self, passed classmate, scores, ranks): 告诉同学 pushes to 王小刚, 分享 opens the share grid. */
    private void scoreDialogPassesWangXiaogang(String shown) throws Exception {
        // Expects the score dialog to be the latest one shown.
        Dialog offer = ShadowDialog.getLatestDialog();
        String texts = StartLauncher.texts(offer.getWindow().getDecorView());
        // The full text is the failure message, so a mismatch shows what the dialog held. shown is
        // the lines joined with newlines: self, passed classmate, both scores and both ranks.
        assertTrue(texts, offer.isShowing() && texts.contains(shown));
        offer.findViewById(R.id.dialog_confirm_btn).performClick();
        StartLauncher.settle(1000);
        assertEquals("告诉好友成功", ShadowToast.getTextOfLatestToast());
        // The tell-a-friend action sends a push report addressed to account "1003".
        assertTrue(server.store().reports().toString().contains("{\"kind\":\"push\",\"to\":\"1003\"}"));
        // The confirm tap closed the dialog, so it is shown again to test the cancel button, which
        // opens the share grid.
        offer.show();
        offer.findViewById(R.id.dialog_cancel_btn).performClick();
        StartLauncher.settle(300);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aLevelResultWithoutClassmatesOffersShareAndInvite() throws Exception {
        // Removing the "best" entries of both classmates leaves no one to rank against on the
        // result screen.
        server.store().account("13800000002").remove("best");
        server.store().account("13800000003").remove("best");
        openLevels();
        ((GridView) activity.findViewById(R.id.hurdle_grid_view)).getChildAt(0).findViewById(R.id.blockade_btn).performClick();
        StartLauncher.settle(2000);
        answer(find(PlayThroughFragment.class), "A", "A", "B");
        assertFalse(activity.findViewById(R.id.ranking_content).isShown());
        assertTrue(activity.findViewById(R.id.pk_invite_share).isShown() && activity.findViewById(R.id.pk_invite_inquire).isShown());
        // Report count is taken before the tap, so the invite must add exactly one report.
        int reports = server.store().reports().size();
        activity.findViewById(R.id.pk_invite_inquire).performClick();
        StartLauncher.settle(800);
        assertEquals(reports + 1, server.store().reports().size());
        assertEquals("告诉好友成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pkAClassmate() throws Exception {
        // Gives level h111 two stars before the level screen opens.
        server.store().account("13800000001").put("stars", new JSONObject().put("h111", 2));
        openLevels();
        GridView grid = (GridView) activity.findViewById(R.id.hurdle_grid_view);
        // skip_btn on the first level tile opens the PK candidates rather than the plain play.
        grid.getChildAt(0).findViewById(R.id.skip_btn).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("李小红"));
        // quitting mid-play abandons the PK (a loss on the server)
        GridView candidates = (GridView) activity.findViewById(R.id.gv_school_rank);
        candidates.getChildAt(0).findViewById(R.id.school_item_root).performClick();
        StartLauncher.settle(2000);
        // Back during the PK opens a confirm dialog, and its cancel button is what leaves the
        // play, which the server counts as one PK loss.
        find(PlayPKFragment.class).onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        StartLauncher.settle(1500);
        assertEquals(1, server.store().account("13800000001").optInt("pkLose"));

        // The grid is looked up again after the PK screen closed.
        candidates = (GridView) activity.findViewById(R.id.gv_school_rank);
        candidates.getChildAt(0).findViewById(R.id.school_item_root).performClick();
        StartLauncher.settle(2000);
        // All three answers are "A", the winning set here.
        answer(find(PlayFragment.class), "A", "A", "A");
        assertTrue(screen().contains("恭喜挑战成功"));
        // the win's 10 points take 300 past 王小刚's 305
        scoreDialogPassesWangXiaogang("张小明\n王小刚\n310\n305\n2\n3");
        int reports = server.store().reports().size();
        activity.findViewById(R.id.rl_tell_classmate).performClick();
        StartLauncher.settle(800);
        assertEquals(reports + 1, server.store().reports().size());
        // After the tell-classmate report, continue must close the PK play and leave the PK list
        // shown.
        activity.findViewById(R.id.rl_go_on).performClick();
        StartLauncher.settle(1000);
        assertTrue(find(PKListFragment.class) != null && find(PlayPKFragment.class) == null);
    }

    @Test
    public void coinsAndContributions() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        // The coins screen is opened from the header's right image.
        activity.findViewById(R.id.blockade_hurdle_right_img).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("我的金币") && screen().contains("可领取"));
        // Claiming the contribution raises the seed account's stored coins to 126.
        activity.findViewById(R.id.tv_get_contribute).performClick();
        StartLauncher.settle(1000);
        assertEquals(126, server.store().account("13800000001").getInt("coin"));
    }

    @Test
    public void energyWithFriends() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.blockade_big_energy_tip).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("可赠送体力次数: 5") && screen().contains("李小红"));
        // One send drops the daily send count from 5 to 4 and marks the friend as sent.
        activity.findViewById(R.id.energy_friend_send).performClick();
        StartLauncher.settle(1000);
        assertTrue(screen().contains("可赠送体力次数: 4") && screen().contains("已赠送"));
    }

    @Test
    public void energyAClassmateSendsLaterCanBeClaimedAtOnce() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.blockade_big_energy_tip).performClick();
        StartLauncher.settle(1500);
        TextView claimAll = (TextView) activity.findViewById(R.id.blockade_energy_claim_button);
        // With no gift waiting, the claim-all button starts disabled.
        assertFalse(claimAll.isEnabled());
        // 李小红 sends energy meanwhile; the student's own send reloads the list
        java.lang.reflect.Field gifts = com.cyvorio.stub.server.Store.class.getDeclaredField("energyGifts");
        gifts.setAccessible(true);
        ((List<JSONObject>) gifts.get(server.store())).add(new JSONObject().put("from", "1002").put("to", "1001")
                .put("day", java.time.LocalDate.now().toString()).put("energy", 2).put("accepted", false));
        // Sending to a friend reloads the list from the server, which then returns the new gift
        // and enables claim-all with a count of 1.
        activity.findViewById(R.id.energy_friend_send).performClick();
        StartLauncher.settle(1000);
        assertTrue(claimAll.getText().toString().contains("1") && claimAll.isEnabled());
    }

    @Test
    public void tasksAndRewards() throws Exception {
        // One level played today completes the one-level task, and the empty tasksReceived array
        // leaves its reward unclaimed.
        server.store().account("13800000001").put("counts", new JSONObject().put("day", java.time.LocalDate.now().toString()).put("hurdle", 1))
                .put("tasksReceived", new org.json.JSONArray());
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.blockade_task_img).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("完成1次闯关"));
        activity.findViewById(R.id.get_task_reward).performClick();
        StartLauncher.settle(1000);
        // Claiming the reward leaves 130 coins on the account.
        assertEquals(130, server.store().account("13800000001").getInt("coin"));
    }

    @Test
    public void aTaskOfNoStepsShowsInTheTaskList() throws Exception {
        // The store's private seed object is reached by reflection to add a fourth task before
        // login reads the task list.
        java.lang.reflect.Field seed = com.cyvorio.stub.server.Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JSONObject) seed.get(server.store())).getJSONArray("tasks").put(new JSONObject()
                .put("taskID", 4).put("groupName", "每日任务").put("taskName", "每日签到").put("event", "signin")
                .put("totalStep", 0).put("taskReward", 5).put("rewardType", 1).put("operateName", "领取"));
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.blockade_task_img).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("每日签到") && screen().contains("完成1次闯关"));
    }

    /**
     * Logs in and opens the coins screen, whose list holds the steal rows.
     */
    private ListView openStealList() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.blockade_hurdle_right_img).performClick();
        StartLauncher.settle(1500);
        return (ListView) activity.findViewById(R.id.lv_steal_begin_list);
    }

    /** Taps the row's button and wins the play. */
    private void stealFrom(ListView list, int row) throws Exception {
        // The row's steal button opens a play, and answer then wins it with "A","A","A".
        list.getChildAt(row).findViewById(R.id.steal_item_steal_btn).performClick();
        StartLauncher.settle(2000);
        answer(find(PlayFragment.class), "A", "A", "A");
    }

    @Test
    public void stealCoins() throws Exception {
        stealFrom(openStealList(), 0);
        // The success screen states 10 coins taken, and the account's stored coins end at 130.
        assertTrue(screen().contains("偷金币成功") && screen().contains("偷到10金币"));
        assertEquals(130, server.store().account("13800000001").getInt("coin"));
        // the theft is kept on the victim: 李小红 may take revenge
        assertTrue(server.store().account("13800000002").getJSONObject("stolenBy").has("1001"));
    }

    @Test
    public void revengeOnAClassmateWhoStole() throws Exception {
        // 王小刚 stole from the student, whose last steal on him was lost: the lose mark and 去复仇
        ListView list = openStealList();
        // Row 1 is the classmate who stole from the student. The full row text is the failure
        // message.
        String row = StartLauncher.texts(list.getChildAt(1));
        assertTrue(row, row.contains("王小刚") && row.contains("去复仇"));
        android.widget.ImageView mark = (android.widget.ImageView) list.getChildAt(1).findViewById(R.id.steal_item_stateIconIv);
        // The lose mark is checked by the drawable's source resource, read through the Robolectric
        // shadow.
        assertEquals(R.drawable.homework_answer_wrong, shadowOf(mark.getDrawable()).getCreatedFromResId());
        stealFrom(list, 1);
        assertTrue(screen().contains("复仇成功"));
        JSONObject me = server.store().account("13800000001");
        // A won revenge removes the "1003" entry from the student's stolenBy and records a win
        // against "1003" in stealWon.
        assertFalse(me.getJSONObject("stolenBy").has("1003"));
        assertTrue(me.getJSONObject("stealWon").getBoolean("1003"));
    }

    @Test
    public void ranks() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.main_blockade_rank).performClick();
        StartLauncher.settle(1500);
        assertTrue(screen().contains("李小红") && screen().contains("540") && screen().contains("王小刚"));
        // Switching to the school tab reloads the ranks by school.
        activity.findViewById(R.id.rank_header_tab_school).performClick();
        StartLauncher.settle(1000);
        assertTrue(screen().contains("实验小学"));
    }

    @Test
    public void levelAndScoreRules() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        activity.findViewById(R.id.main_blockade_level_rule).performClick();
        StartLauncher.settle(1500);
        // The rules page shows the points still missing to the next level, 200, against a bound of
        // 500.
        assertTrue(screen().contains("距离升级还差") && screen().contains("200") && screen().contains("/500"));
    }

    @Test
    public void energySyncShowsInTheHeader() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        TextView energy = (TextView) activity.findViewById(R.id.result_title_start_end);
        assertEquals("25/30", energy.getText().toString());
        // Only the server account changes here. The header shows 28 only after the refresh
        // broadcast makes the list reload.
        server.store().account("13800000001").put("energy", 28);
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST"));
        StartLauncher.settle(1500);
        assertEquals("28/30", energy.getText().toString());
        // white header texts on the header's own blue background
        assertEquals(activity.getResources().getColor(R.color.main_blue),
                ((ColorDrawable) activity.findViewById(R.id.header).getBackground()).getColor());
    }

    @Test
    public void activityPkFromTheMessageRouter() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
        // A MessageRouter bound to the main blockade fragment receives the URL command directly,
        // as a web page would send it.
        new MessageRouter(find(MainBlockadeFragment.class)).dispatchUrlCommand("toCompetitionV2", new Hashtable<String, String>());
        StartLauncher.settle(2000);
        // This activity PK has two questions. After answering "B","B" the account holds 122 coins
        // and an activity web page opens.
        answer(find(PlayFragment.class), "B", "B");
        assertEquals(122, server.store().account("13800000001").getInt("coin"));
        assertTrue(find(WebFragment.class).getArguments().getString("url").endsWith("pages/activity.html"));
    }

    /**
     * Pairs arguments into key, value entries. An odd count throws at kv[i + 1] on the last key,
     * and a repeated key keeps its last value.
     */
    private static Hashtable<String, String> params(String... kv) {
        Hashtable<String, String> p = new Hashtable<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    @Test
    public void theWebBridge() throws Exception {
        openLevels();
        GridView grid = (GridView) activity.findViewById(R.id.hurdle_grid_view);
        grid.getChildAt(0).findViewById(R.id.blockade_btn).performClick();
        StartLauncher.settle(2000);
        PlayFragment page = find(PlayFragment.class);
        // Each bridge call returns true when the page fragment handled the method.
        assertTrue(page.onCallMethod("showRightMenu", params("txt", "求助", "jsCallBack", "cb")));
        assertTrue(page.onCallMethod("doShare", params("platform", "WX", "data", "{\"title\":\"闯关\"}", "jsCallBack", "cb")));
        assertTrue(page.onCallMethod("updateManual", params("manualValue", "")));
        java.util.concurrent.CountDownLatch opened = new java.util.concurrent.CountDownLatch(1);
        // The media info provider is called when a player is given a data source, so the latch
        // counts down only if the sound was handed to a player.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.countDown();
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo();
        });
        assertTrue(page.onCallMethod("playMusic", params("name", "music/blockade_right.mp3")));
        // the sound is in the assets: the player is handed it
        assertTrue(opened.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(page.onCallMethod("showAlert", params("title", "提示", "msg", "确定交卷吗", "jsCallBack", "cb")));
        StartLauncher.settle(300);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定交卷吗"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(page.onCallMethod("openBrowser", params("url", "http://example.com/a")));
        // The browser request leaves the app as an activity start whose data is the URL.
        assertEquals("http://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // hasAnim "0" opens the new window without an animation, and the window's URL ends with
        // the invite page.
        assertTrue(page.onCallMethod("openNewWindow", params("title", "规则", "url", server.getBaseUrl() + "pages/invite.html", "hasAnim", "0")));
        StartLauncher.settle(800);
        assertTrue(find(WebFragment.class).getArguments().getString("url").endsWith("pages/invite.html"));
        // exit from the question page leaves the play
        find(WebFragment.class).finish();
        page.onCallMethod("exit", params());
        StartLauncher.settle(800);
        // A null result means no MainPlayFragment is added anywhere in the fragment tree.
        assertTrue(find(MainPlayFragment.class) == null);
    }

    @Test
    public void energySufficiencyAndTheSyncInterval() throws Exception {
        EnergyInfo info = new EnergyInfo();
        info.energyConsumePerHurdle = 5;
        info.energy = 5;
        // The check passes at exactly the cost per play: 5 of 5 is enough, 4 is not.
        assertTrue(info.hasEnoughEnergy());
        info.energy = 4;
        assertFalse(info.hasEnoughEnergy());

        // the summary is polled again after energyRecoverInterval minutes
        SyncManager sync = new SyncManager();
        info.energyRecoverInterval = 10;
        // Setting the data with a 10-minute interval queues message 1 on the manager's private
        // handler.
        sync.setSyncData(info);
        java.lang.reflect.Field field = SyncManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(sync);
        assertTrue(handler.hasMessages(1));
        // 10 minutes is 600000 ms. The next scheduled task must lie more than 599000 ms ahead, so
        // the poll is not due a second before its interval ends.
        assertFalse(handlerRunsWithin(handler, 10 * 60 * 1000 - 1000));
    }

    @Test
    public void theEnergyDialogDrawsBeforeTheFirstSync() throws Exception {
        // no summary has arrived yet: the energy ceiling is still 0
        Dialog dialog = com.cyvorio.wb.student.modules.common2.DialogHelper.createPowerDialog(activity, new EnergyInfo());
        dialog.show();
        View indicator = dialog.findViewById(R.id.dialog_indicator_view);
        // No assertion follows: the test passes if drawing the indicator into a 200 by 400 bitmap
        // returns without throwing.
        indicator.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 400, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static boolean handlerRunsWithin(Handler handler, long millis) {
        // Time from now to the looper's next scheduled task, from the Robolectric shadow. It is
        // true when that task comes at or before millis.
        return shadowOf(handler.getLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() <= millis;
    }

    @Test
    public void pkAndStealChecksGateThePlay() throws Exception {
        // too little energy: a PK asks to rest and starts nothing
        server.store().account("13800000001").put("energy", 4).put("stars", new JSONObject().put("h111", 2));
        openLevels();
        ((GridView) activity.findViewById(R.id.hurdle_grid_view)).getChildAt(0).findViewById(R.id.skip_btn).performClick();
        StartLauncher.settle(1500);
        ((GridView) activity.findViewById(R.id.gv_school_rank)).getChildAt(0).findViewById(R.id.school_item_root).performClick();
        StartLauncher.settle(1000);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("体力不足"));
        assertTrue(find(PlayFragment.class) == null);

        // a classmate already stolen from today: the check fails and no play opens
        ShadowDialog.getLatestDialog().dismiss();
        // A steal on "1002" dated today is what makes the steal check fail for that classmate's
        // row.
        server.store().account("13800000001").put("stolenToday", new JSONObject().put("1002", java.time.LocalDate.now().toString()));
        activity.findViewById(R.id.blockade_hurdle_right_img).performClick();
        StartLauncher.settle(1500);
        ((ListView) activity.findViewById(R.id.lv_steal_begin_list)).getChildAt(0).findViewById(R.id.steal_item_steal_btn).performClick();
        StartLauncher.settle(1500);
        assertTrue(find(PlayFragment.class) == null);
        // The refused steal shows some toast, and its text is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    /** Clicks the shown text view with this text. */
    private void clickText(String text) {
        // Finds matching views only in the activity's decor view. The last match in traversal
        // order is clicked, and no match throws on found.get(-1).
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }
}
