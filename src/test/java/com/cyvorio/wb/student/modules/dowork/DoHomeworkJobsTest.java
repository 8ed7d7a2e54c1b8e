package com.cyvorio.wb.student.modules.dowork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.homework.ErrorQuestionFragment;
import com.cyvorio.wb.student.modules.homework.ErrorQuestionListFragment;
import android.widget.ListView;
import com.cyvorio.wb.student.widgets.ScratchView;
import org.json.JSONObject;

import com.cyvorio.wb.student.R;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.app.fragment.BaseSubFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Doing homework from MainActivity as the seed student, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DoHomeworkJobsTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // A new process has no receivers of an earlier run's pages.
        java.lang.reflect.Field local = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
    }

    /** Opens the answer screen the way the rank page's "do homework" does. */
    private DoHomeworkFragment open(String homeworkId, int mode, Bundle extra) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "501");
        bundle.putString("homework_id", homeworkId);
        bundle.putString("homework_title", "作业");
        bundle.putInt("DO_HOMEWORK_MODE", mode);
        if (extra != null) {
            bundle.putAll(extra);
        }
        BaseSubFragment top = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
        DoHomeworkFragment page = (DoHomeworkFragment) Fragment.instantiate(activity, DoHomeworkFragment.class.getName(), bundle);
        top.showFragment(page);
        StartLauncher.settle(2000);
        return page;
    }

    /** The question page now shown: its answer part, inside the single or multi question page. */
    private static DoQuestionFragment current(DoHomeworkFragment page) {
        Fragment shown = page.pagerAdapter.getItem(page.viewPager.getCurrentItem());
        for (Fragment f : shown.getChildFragmentManager().getFragments()) {
            if (f instanceof DoQuestionFragment) {
                return (DoQuestionFragment) f;
            }
            if (f != null && f.isAdded()) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof DoQuestionFragment && g.getUserVisibleHint()) {
                        return (DoQuestionFragment) g;
                    }
                }
            }
        }
        return null;
    }

    /** Picks an option the way question_detail.html does: a hybrid:// call to the web view's client. */
    private static void choose(DoHomeworkFragment page, String option) throws Exception {
        DoQuestionFragment q = current(page);
        WebView web = q.detailWebView;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybrid://selectedOption?selected=" + option);
        later(300);
    }

    /** Lets the app's delayed posts (the main looper's clock) run, then background work settle. */
    private static void later(long millis) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        StartLauncher.settle(300);
    }

    private static String screen(Activity activity) {
        return StartLauncher.texts(activity.getWindow().getDecorView());
    }

    /** Answers 702 (the second one wrong) and submits it from the answer sheet; the result page opens. */
    private DoHomeworkFragment doAndSubmit702() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        assertEquals(4, page.pagerAdapter.getCount());
        assertTrue(screen(activity).contains("1\n/3"));
        choose(page, "B");
        assertEquals(1, page.viewPager.getCurrentItem());
        choose(page, "B");
        choose(page, "A");
        choose(page, "B");
        assertEquals("AB", current(page).question.keyword);
        page.goToPage(3, 0);
        StartLauncher.settle(300);
        activity.findViewById(R.id.answer_sheet_submit).performClick();
        StartLauncher.settle(2500);
        return page;
    }

    @Test
    public void doHomeworkAndSubmit() throws Exception {
        doAndSubmit702();
        String result = screen(activity);
        assertTrue(result, result.contains("答对\n2\n共3题"));
        JSONObject stored = server.store().submissionOf("1001", "702");
        assertEquals(2, stored.getInt("rightNum"));
        assertEquals("AB", stored.getJSONObject("answers").getJSONObject("7023").getString("answer"));
    }

    @Test
    public void analysisOfTheSubmittedHomework() throws Exception {
        doAndSubmit702();
        shown(activity.getWindow().getDecorView(), R.id.tv_homework_result_accomplish).performClick();
        StartLauncher.settle(2500);
        AnalyzeHomeworkFragment all = (AnalyzeHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(3, pages(all));
        all.finish();
        StartLauncher.settle(800);
        shown(activity.getWindow().getDecorView(), R.id.tv_homework_result_un_accomplish).performClick();
        StartLauncher.settle(2500);
        AnalyzeHomeworkFragment wrong = (AnalyzeHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(1, pages(wrong));
    }

    @Test
    public void wrongQuestionBookAndErrorNoteRedo() throws Exception {
        doAndSubmit702();
        ErrorQuestionFragment book = find(((NavigateActivity) activity).getSupportFragmentManager(), ErrorQuestionFragment.class);
        StartLauncher.settle(1500);
        ListView subjects = (ListView) book.getView().findViewById(R.id.lv_class_list_content);
        subjects.getChildAt(0).findViewById(R.id.iv_subject_bg).performClick();
        StartLauncher.settle(2000);
        ErrorQuestionListFragment list = (ErrorQuestionListFragment) ((NavigateActivity) activity).getTopFragment();
        java.lang.reflect.Field shownList = ErrorQuestionListFragment.class.getDeclaredField("displayedList");
        shownList.setAccessible(true);
        java.util.List shownRows = (java.util.List) shownList.get(list);
        assertEquals(1, shownRows.size());
        // Paging: the page asks for more at its end; a short page (under 20) means there is no more.
        list.onCallMethod("getMore");
        StartLauncher.settle(800);
        assertEquals("没有更多数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownRows.size());
        list.onCallMethod("onOpenQuestion", new org.apache.http.message.BasicNameValuePair("index", "0"),
                new org.apache.http.message.BasicNameValuePair("id", "7022"));
        StartLauncher.settle(1500);
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof com.cyvorio.wb.student.modules.homework.ErrorQuestionDetailFragment);
        ((BaseSubFragment) ((NavigateActivity) activity).getTopFragment()).finish();
        StartLauncher.settle(800);

        list.getView().findViewById(R.id.rl_new_questions).performClick();
        StartLauncher.settle(2000);
        DoHomeworkFragment redo = (DoHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(1, redo.pagerAdapter.getCount());
        // The pager's scroll callback on the last loaded question asks for the next batch, which is
        // empty: the last question stays open to answer.
        new DoHomeworkPageChangeListener(redo).onPageScrolled(0, 0f, 0);
        StartLauncher.settle(1500);
        assertTrue(redo.pendingDialog == null || !redo.pendingDialog.isShowing());
        assertEquals(1, redo.pagerAdapter.getCount());
        choose(redo, "A");
        later(1500);
        assertTrue(screen(activity), redo.isVisible());
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void answerSheetShowsAnsweredAndJumps() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        choose(page, "B");
        page.pagerAdapter.getItem(1).getView().findViewById(R.id.answer_sheet_btn).performClick();
        StartLauncher.settle(500);
        AnswerSheetFragment sheet = (AnswerSheetFragment) ((NavigateActivity) activity).getTopFragment();
        View view = sheet.getView();
        assertEquals(View.GONE, view.findViewById(R.id.answer_sheet_submit).getVisibility());
        assertEquals("1", ((TextView) view.findViewById(R.id.answer_sheet_answered_count)).getText().toString());
        GridView grid = (GridView) view.findViewById(R.id.group_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        StartLauncher.settle(500);
        assertEquals(2, page.viewPager.getCurrentItem());
    }

    @Test
    public void scratchPadAndErrorReport() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        moreMenuItem(page, R.id.more_menu_texture).performClick();
        StartLauncher.settle(500);
        ScratchFragment scratch = (ScratchFragment) ((NavigateActivity) activity).getTopFragment();
        ScratchView pad = scratch.scratchView;
        pad.startStroke(10, 10);
        pad.continueStroke(80, 90);
        pad.endStroke();
        assertEquals(1, pad.getStrokes().size());
        scratch.getView().findViewById(R.id.scratch_undo).performClick();
        assertEquals(0, pad.getStrokes().size());
        scratch.getView().findViewById(R.id.scratch_redo).performClick();
        assertEquals(1, pad.getStrokes().size());
        scratch.getView().findViewById(R.id.scratch_close).performClick();
        StartLauncher.settle(500);

        moreMenuItem(page, R.id.more_menu_report_wrong).performClick();
        StartLauncher.settle(500);
        ReportWrongFragment report = (ReportWrongFragment) ((NavigateActivity) activity).getTopFragment();
        assertTrue(screen(activity).contains("题目报错"));
        ((EditText) report.getView().findViewById(R.id.rw_description)).setText("选项重复");
        report.getView().findViewById(R.id.rw_submit).performClick();
        StartLauncher.settle(1500);
        JSONObject sent = server.store().reports().get(server.store().reports().size() - 1);
        assertTrue(sent.toString(), sent.toString().contains("7021") && sent.toString().contains("选项重复"));
    }

    /** The number of question pages of an analysis page. */
    private static int pages(AnalyzeHomeworkFragment analyze) throws Exception {
        java.lang.reflect.Field adapter = AnalyzeHomeworkFragment.class.getDeclaredField("pagerAdapter");
        adapter.setAccessible(true);
        return ((android.support.v4.view.PagerAdapter) adapter.get(analyze)).getCount();
    }

    /** The shown view with this id (pages under the top one keep theirs). */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = shown(group.getChildAt(i), id);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** Opens the title bar's "more" menu and returns one of its items. */
    private View moreMenuItem(DoHomeworkFragment page, int id) throws Exception {
        shown(activity.getWindow().getDecorView(), R.id.titlebar_more_btn).performClick();
        StartLauncher.settle(300);
        java.lang.reflect.Field menu = DoHomeworkFragment.class.getDeclaredField("moreMenu");
        menu.setAccessible(true);
        return ((android.widget.PopupWindow) menu.get(page)).getContentView().findViewById(id);
    }
}
