/*
 * Robolectric tests for the level game's rewards and jobs: coins, friend energy, ranks, rules,
 * energy sync and tasks. Each test gets a fresh StubServer and MainActivity, logs in as the first
 * seed student, clicks views found by id among the shown ones, and waits with StartLauncher.settle
 * so requests and posted UI work finish. The test then checks on-screen text, progress bars, the
 * top fragment or the server's store. Some tests seed the store before login so the first screens
 * load the altered data. callPage reaches the page bridge through the web view client, as a page
 * link would.
 */
package com.cyvorio.wb.student.modules.blockade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.app.fragment.BaseFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/** The level game's coins, energy, tasks, ranks, rules, energy sync and web bridge, from MainActivity as the seed student. */
@RunWith(RobolectricTestRunner.class)
public class BlockadeRewardsJobsTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity so the app's first requests on launch already have
        // something to answer them.
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
    }

    @After
    public void tearDown() {
        // Only the server is stopped here; the next test's setUp starts a new server and activity.
        server.stop();
    }

    private BaseFragment top() {
        // This cast assumes the launched main activity is a NavigateActivity; the top fragment is
        // the page last pushed on its stack.
        return ((NavigateActivity) activity).getTopFragment();
    }

    private String screen() {
        return StartLauncher.texts(top().getView());
    }

    /** The shown view with this id on the top page (its title bar included), or on the window. */
    private View shown(int id) {
        // The search starts at the decor view rather than the top fragment, so title bar buttons
        // outside the page's own view are found too; it yields null when nothing matches, and
        // click then fails with a NullPointerException.
        View found = find(activity.getWindow().getDecorView(), id, null);
        return found;
    }

    /**
     * Depth-first search in which each later match overwrites the earlier one, so the last shown
     * view in tree order wins. That is usually the one on the page added most recently. Views
     * under a hidden parent report isShown false and never match.
     */
    private static View find(View v, int id, View last) {
        if (v.getId() == id && v.isShown()) {
            last = v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                last = find(((ViewGroup) v).getChildAt(i), id, last);
            }
        }
        return last;
    }

    private void click(int id) throws Exception {
        shown(id).performClick();
        // The 1500 ms settle gives the request started by the click time to return and its result
        // time to be drawn before the next assertion.
        StartLauncher.settle(1500);
    }

    private void login() throws Exception {
        StartLauncher.login(activity, "13800000001", "123456");
    }

    /** Calls the page bridge the way the page does: the web view client is asked to load a hybird:// URL. */
    private void callPage(WebView web, String call) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybird://method/" + call);
        // Idling the main looper runs any work the bridge posted, such as pushing a new fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void coinsFriendsContributionsAndTheCoinMall() throws Exception {
        login();
        click(R.id.blockade_hurdle_right_img);
        // The coin page is reached from the right image on the level screen; 120 is the seed
        // account's coin balance.
        assertEquals("120", ((TextView) shown(R.id.my_coin_count)).getText().toString());
        click(R.id.my_coin_get_commission);
        assertEquals("6", ((TextView) shown(R.id.tv_my_coin_can_get)).getText().toString());
        assertTrue(StartLauncher.texts(shown(R.id.lv_yesterday_detail)).contains("李小红"));
        click(R.id.titlebar_more_btn);
        assertTrue(((WebFragment) top()).url.startsWith(server.getBaseUrl() + "icoin-market/index.html"));
    }

    @Test
    public void energyAcceptedFromAFriend() throws Exception {
        // Before login, the account behind tok-1002 sends energy to student 1001 over plain HTTP,
        // so the gift is already pending when the energy page first loads.
        new URL(server.getBaseUrl() + "v1_hurdle/score/send-energy?to_id=1001&token=tok-1002").openStream().close();
        login();
        click(R.id.blockade_big_energy_tip);
        // Seed energy is 25 of a cap of 30, and the one-tap receive label counts the one pending
        // gift.
        assertTrue(screen(), screen().contains("25/30") && screen().contains("一键领取（1）"));
        // getChildAt(0) is the first bound row of the friend list, which only has the one gift.
        View row = ((ListView) shown(R.id.blockade_energy_friend_list)).getChildAt(0);
        assertTrue(StartLauncher.texts(row).contains("李小红"));
        row.findViewById(R.id.energy_friend_accept).performClick();
        StartLauncher.settle(1500);
        // Accepting adds one point on the server: 25 + 1 = 26. The header and the receive count (1
        // down to 0) must follow.
        assertEquals(26, server.store().account("13800000001").getInt("energy"));
        assertTrue(screen().contains("26/30") && screen().contains("一键领取（0）"));
    }

    @Test
    public void ranksOfTheCountryPerLevelAndTheSchoolAndClassLinks() throws Exception {
        login();
        click(R.id.main_blockade_rank);
        click(R.id.rank_header_tab_country);
        assertTrue(screen(), screen().contains("张小明") && screen().contains("李小红"));
        click(R.id.titlebar_back_btn);
        // a page asks for a level's rank the way its pages do
        click(R.id.blockade_hurdle_right_img);
        click(R.id.titlebar_more_btn);
        // The bridge call names level h111; the app must answer it by pushing a PKRankFragment for
        // that level's classmates.
        callPage(((WebFragment) top()).getWebView(), "hurdleClassMateRank?hurdleID=h111");
        StartLauncher.settle(1500);
        assertTrue(top() instanceof com.cyvorio.wb.student.modules.blockade.rank.PKRankFragment);
        assertTrue(screen(), screen().contains("李小红"));
    }

    @Test
    public void ranksWithoutSchoolOrClassLinkToPickingOne() throws Exception {
        // An empty schoolID and an empty classes map leave the account with neither a school nor a
        // class. The map is a private field of the store, so it is reached by reflection.
        server.store().account("13800000001").put("schoolID", "");
        java.lang.reflect.Field classes = server.store().getClass().getDeclaredField("classes");
        classes.setAccessible(true);
        ((java.util.Map<?, ?>) classes.get(server.store())).clear();
        login();
        click(R.id.main_blockade_rank);
        assertTrue(screen(), screen().contains("加入班群"));
        clickText(top().getView(), "加入班群");
        assertTrue(top() instanceof com.cyvorio.wb.student.modules.profile.JoinClassFragment);
        ((com.solsabex.framework.app.fragment.BaseUIFragment) top()).finish();
        StartLauncher.settle(1000);
        click(R.id.rank_header_tab_school);
        assertTrue(screen(), screen().contains("还没有选择学校"));
        clickText(top().getView(), "选择学校");
        // The class is matched by simple name; the message shows the actual class when it differs.
        assertTrue(top().getClass().getSimpleName(), top().getClass().getSimpleName().equals("CitySelectFragment"));
    }

    /** Clicks the shown view with this text (the last one found), or its nearest clickable parent. */
    private void clickText(View root, String text) throws Exception {
        // Like find, this returns the last shown match in tree order. A missing text leaves hit
        // null and the loop throws.
        View hit = findText(root, text, null);
        // Climbing stops at the first clickable ancestor, or at the root, whose parent is not a
        // View.
        while (!hit.isClickable() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        StartLauncher.settle(1500);
    }

    private static View findText(View v, String text, View last) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            last = v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                last = findText(((ViewGroup) v).getChildAt(i), text, last);
            }
        }
        return last;
    }

    @Test
    public void levelRulesFillTheScoreBarAndLoadTheRulesPage() throws Exception {
        login();
        click(R.id.main_blockade_level_rule);
        // Three seconds of main-looper time are run so delayed posts, such as filling the score
        // bar, complete before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The bar shows the account's score of 300 out of a max of 500 for the next rank.
        assertEquals(300, ((ProgressBar) shown(R.id.pb_promote_progress)).getProgress());
        assertEquals(500, ((ProgressBar) shown(R.id.pb_promote_progress)).getMax());
        // The rules web view must have loaded the score rules page from the server.
        assertTrue(shadowOf((WebView) shown(R.id.wv_content)).getLastLoadedUrl().contains("hurdle/scoreRules.html"));
    }

    @Test
    public void energySyncPollsTheSummaryAndTellsTheHeader() throws Exception {
        login();
        // Before the sync, the header shows the seed energy of 25 out of 30.
        assertEquals("25/30", ((TextView) shown(R.id.result_title_start_end)).getText().toString());
        // Changing the stored account after login means only a new poll can bring the header the
        // new values.
        server.store().account("13800000001").put("energy", 20).put("score", 520);
        // The sync controller is fetched from the activity's system services under a custom name
        // rather than being built by the test.
        SyncController sync = (SyncController) activity.getSystemService("com.cyvorio.wb_manual");
        sync.triggerSync();
        StartLauncher.settle(1500);
        assertEquals("20/30", ((TextView) shown(R.id.result_title_start_end)).getText().toString());
        // The score of 520 set in the store must reach the header's description text through the
        // same poll.
        assertEquals("520", ((TextView) shown(R.id.result_desc)).getText().toString());
    }

    @Test
    public void taskRewardStateShowsTheButtonOnlyForADoneTask() throws Exception {
        // Today's counts (from LocalDate.now, so the day always matches) record one level and one
        // PK, and an empty received list means no reward was claimed yet. The level task needs one
        // run and is done; the PK task needs two and is half done.
        server.store().account("13800000001").put("counts", new JSONObject().put("day", java.time.LocalDate.now().toString()).put("hurdle", 1).put("pk", 1))
                .put("tasksReceived", new org.json.JSONArray());
        login();
        click(R.id.blockade_task_img);
        String rows = screen();
        // done: the receive button; half done: progress 1 /2; not started: 0 /1
        assertTrue(rows, rows.contains("完成1次闯关") && rows.contains("去闯关"));
        // The PK row shows progress as 1 over 2, split across two text views, hence the newline.
        assertTrue(rows, rows.contains("PK 2次") && rows.contains("1\n/2"));
        // Exactly one receive button may be shown, the one for the completed level task.
        assertEquals(1, countShown(top().getView(), R.id.get_task_reward));
    }

    private static int countShown(View v, int id) {
        // The view counts itself when it matches and is shown, then adds the counts from all its
        // descendants.
        int n = v.getId() == id && v.isShown() ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += countShown(((ViewGroup) v).getChildAt(i), id);
            }
        }
        return n;
    }
}
