/*
 * Robolectric tests for the homework feed and the class homework pages: summary, paged list, rank,
 * result, preview, praise and the no-class entry. They also cover the feed parser and the local
 * homework table directly. setUp only starts the StubServer; each UI test builds its activity
 * through openFeed, openSummary or startMain, logs in, clicks and settles. top() then locates the
 * expected fragment by class. call() talks to the server over HTTP with a student's token, either
 * to seed answers and praises before login or to check server state afterwards. layout() lays the
 * window out tall before any text or row search, because unbound list rows have no views to find.
 */
package com.cyvorio.wb.student.modules.classgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.MessageRouter;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.main.MainClassFragment;
import com.cyvorio.wb.student.modules.profile.ClassDetailFragment;
import com.cyvorio.wb.student.modules.profile.JoinClassFragment;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.stub.server.StoreAccess;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.service.ServiceManager;
import android.widget.PopupWindow;
import android.widget.AbsListView;
import android.support.v4.widget.SwipeRefreshLayout;
import org.robolectric.util.ReflectionHelpers;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.cyvorio.wb.student.base.bean.ClassHomeworkListResult;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The homework feed and the class homework pages, run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    private StubServer server;
    /**
     * This field is set by the helpers, not by setUp. Every test must open the feed, the summary
     * or the main activity before using it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
    }

    @After
    public void tearDown() {
        // The offline list test stops the server itself, and this stop still runs afterwards.
        server.stop();
    }

    // ---- jobs ----

    @Test
    public void feedShowsBannerHomeworkByClassAndUnreadCount() throws Exception {
        HomeworkFragment feed = openFeed("13800000001", "123456");
        String texts = texts(feed);
        // Comparing indexOf positions checks grouping order. A class name precedes its first
        // homework, the first class's last homework precedes the next class's name, and that name
        // precedes its homework.
        assertTrue(texts, texts.indexOf("六年级一班") < texts.indexOf("分数的初步认识"));
        assertTrue(texts, texts.indexOf("两位数乘法") < texts.indexOf("六年级英语班"));
        assertTrue(texts, texts.indexOf("六年级英语班") < texts.indexOf("Unit 3 Colours"));
        // The badge on the homework tab shows three unread homework for this student.
        assertEquals("3", ((TextView) activity.findViewById(R.id.main_tab_homework_badge)).getText().toString());
        // Nothing has been submitted yet, so no row shows its accuracy block.
        assertEquals(0, visibleCount(feed.getView(), R.id.layout_homework_accuracy));

        ViewPager banner = (ViewPager) feed.getView().findViewById(R.id.id_vp_banner);
        // Clicking the pager's first child opens that banner's web page.
        banner.getChildAt(0).performClick();
        StartLauncher.settle(500);
        WebFragment web = top(WebFragment.class);
        assertTrue(web.getArguments().getString("url").endsWith("pages/banner_1.html"));
    }

    @Test
    public void classHomeworkPageShowsTitleDetailsAndTwoTabs() throws Exception {
        HomeworkSummaryFragment summary = openSummary();
        String title = texts(summary);
        assertTrue(title, title.contains("数学 六年级一班"));
        ViewPager pager = (ViewPager) summary.getView().findViewById(R.id.homework_summary_content_pager);
        // The detail tab must switch the pager to page 1 and the discuss tab back to page 0.
        summary.getView().findViewById(R.id.homework_summary_detail).performClick();
        StartLauncher.settle(300);
        assertEquals(1, pager.getCurrentItem());
        summary.getView().findViewById(R.id.homework_summary_discuss).performClick();
        StartLauncher.settle(300);
        assertEquals(0, pager.getCurrentItem());
        // The title bar's text button opens the class detail, with the class id passed as a
        // serializable argument.
        summary.getTitleBar().findViewById(R.id.titlebar_more_text).performClick();
        StartLauncher.settle(1000);
        assertEquals("501", top(ClassDetailFragment.class).getArguments().getSerializable("classId"));
    }

    @Test
    public void classHomeworkListPagesRefreshesAndOpensRankOrResult() throws Exception {
        StoreAccess.addHomework(server, "702", 11);
        // Submitting 702 first makes its row open the result page while the unsubmitted 701 opens
        // the rank page.
        call("v1_homework/student/submit-homework", "tok-1001",
                "{\"homework_id\":\"702\",\"questions\":[{\"question_id\":\"7021\",\"answer\":\"B\"}]}");
        openSummary();
        HomeworkListFragment list = top(HomeworkListFragment.class);
        ListView rows = (ListView) list.getView().findViewById(R.id.lv_homework);
        // The count after the first load is kept so that the paging and refresh assertions below
        // are relative to it.
        int firstPage = rows.getAdapter().getCount();

        // scrolled to the end, the list comes to rest: the next page is fetched and kept
        layout();
        // The listener is read from the ListView's private field so the test can feed it the calls
        // a real scroll ending at the bottom would make: onScroll with the current range, then the
        // idle state.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(rows, "mOnScrollListener");
        scroll.onScroll(rows, rows.getFirstVisiblePosition(), rows.getChildCount(), rows.getCount());
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StartLauncher.settle(1500);
        // The second page adds three rows to the adapter.
        assertEquals(firstPage + 3, rows.getAdapter().getCount());

        clickRow(rows, "分数的初步认识");
        StartLauncher.settle(1000);
        assertEquals("701", top(HomeworkRankFragment.class).getArguments().getString("homework_id"));
        top(HomeworkRankFragment.class).finish();
        StartLauncher.settle(800);
        clickRow(rows, "两位数乘法");
        StartLauncher.settle(1000);
        assertEquals("702", top(HomeworkResultFragment.class).getArguments().getString("homework_id"));

        // a pull restarts at the first page; offline, the kept rows are shown
        pull(list);
        assertEquals(firstPage, rows.getAdapter().getCount());
        // With the server stopped the refresh request fails, and the list must fall back to the
        // rows kept locally, which include the second page.
        server.stop();
        pull(list);
        assertEquals(firstPage + 3, rows.getAdapter().getCount());
    }

    @Test
    public void rankShowsClassmatesOpensDoHomeworkAndPraises() throws Exception {
        HomeworkFragment feed = openFeed("13800000001", "123456");
        clickRow(feed.getView().findViewById(R.id.homework_list), "分数的初步认识");
        StartLauncher.settle(1500);
        HomeworkRankFragment rank = top(HomeworkRankFragment.class);
        String texts = texts(rank);
        assertTrue(texts, texts.contains("李小红"));

        // The praise button inside the classmate's row is tapped, and the settle lets the request
        // reach the server.
        clickIn(rank.getView(), R.id.tv_yo_click, "李小红");
        StartLauncher.settle(1000);
        // The classmate's own praise list, read with her token, must now carry a praise from
        // student 1001.
        assertTrue(call("v1_yo/student/yo-list", "tok-1002", null).toString().contains("\"fromStudentID\":\"1001\""));

        assertTrue(texts, texts.contains("全对的同学得小红花"));
        // The summary block carrying the red-flower notice opens the red-flower web page.
        rank.getView().findViewById(R.id.homework_summary_container).performClick();
        StartLauncher.settle(500);
        assertTrue(top(WebFragment.class).getArguments().getString("url").endsWith("pages/red-flower.html"));
        top(WebFragment.class).finish();
        StartLauncher.settle(800);

        rank.getView().findViewById(R.id.do_homework_button).performClick();
        StartLauncher.settle(500);
        DoHomeworkFragment work = top(DoHomeworkFragment.class);
        // From the rank page the do-homework button opens the answer page in normal mode for the
        // same homework.
        assertEquals(AnswerMode.NORMAL.getCode(), work.getArguments().getInt("DO_HOMEWORK_MODE"));
        assertEquals("701", work.getArguments().getString("homework_id"));
    }

    @Test
    public void resultShowsScoreOpensAnalysisRedoAndClassmates() throws Exception {
        // Answers are submitted before login, so the feed shows the accuracy block for 701.
        submit701("tok-1001");
        HomeworkFragment feed = openFeed("13800000001", "123456");
        assertEquals(1, visibleCount(feed.getView(), R.id.layout_homework_accuracy));
        clickRow(feed.getView().findViewById(R.id.homework_list), "分数的初步认识");
        StartLauncher.settle(1500);
        HomeworkRankFragment rank = top(HomeworkRankFragment.class);
        // The rank page receives the activity icon as a full URL on the server.
        assertEquals(server.getBaseUrl() + "files/red_flower.png", rank.getArguments().getString("activity_icon"));
        rank.getView().findViewById(R.id.view_homework_result_button).performClick();
        StartLauncher.settle(2000);
        HomeworkResultFragment result = top(HomeworkResultFragment.class);
        String texts = texts(result);
        assertTrue(texts, texts.contains("李小红"));
        // the red flower's row opens its page
        assertTrue(texts, texts.contains("全对的同学得小红花\n小红花活动"));
        result.getView().findViewById(R.id.rl_result_activity).performClick();
        StartLauncher.settle(500);
        String page = top(WebFragment.class).getArguments().getString("url");
        // The page's URL is fetched directly. Scanner with the \A delimiter reads the whole body
        // as one token, which must contain the red-flower rule text.
        assertTrue(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("作业全对的同学得到一朵小红花"));
        top(WebFragment.class).finish();
        StartLauncher.settle(800);
        // 7012's voice analysis shows the voice tip and a mark on the answer sheet
        assertTrue(result.getView().findViewById(R.id.result_voice_answer_tip).isShown());
        assertEquals(1, visibleCount(result.getView().findViewById(R.id.homework_result_answer_sheet), R.id.answer_sheet_item_audio));
        assertEquals(0, ((com.cyvorio.wb.student.base.bean.QuestionItem) result.homeworkResult.questionList.get(1)).isAnswerAudio);

        // The first cell of the answer sheet grid opens the analysis of its question, 7011.
        clickFirstItem(result.getView().findViewById(R.id.homework_result_answer_sheet));
        StartLauncher.settle(1000);
        assertEquals("7011", top(AnalyzeHomeworkFragment.class).getArguments().getString("question_id"));
        top(AnalyzeHomeworkFragment.class).finish();
        StartLauncher.settle(800);
        // The wrong-answers link opens the analysis with show_wrong true; the right-answers link
        // opens it with show_wrong false.
        result.getView().findViewById(R.id.tv_homework_result_un_accomplish).performClick();
        StartLauncher.settle(1000);
        assertTrue(top(AnalyzeHomeworkFragment.class).getArguments().getBoolean("show_wrong"));
        top(AnalyzeHomeworkFragment.class).finish();
        StartLauncher.settle(800);
        result.getView().findViewById(R.id.tv_homework_result_accomplish).performClick();
        StartLauncher.settle(1000);
        assertTrue(!top(AnalyzeHomeworkFragment.class).getArguments().getBoolean("show_wrong"));
        top(AnalyzeHomeworkFragment.class).finish();
        StartLauncher.settle(800);

        // Redo opens the answer page in the error-redo mode.
        result.getView().findViewById(R.id.tv_exercise_redo).performClick();
        StartLauncher.settle(800);
        assertEquals(AnswerMode.ERROR_REDO_HOMEWORK.getCode(),
                top(DoHomeworkFragment.class).getArguments().getInt("DO_HOMEWORK_MODE"));
        // The answer page and the result page are both closed so the rank page is on top again for
        // the classmate row click.
        top(DoHomeworkFragment.class).finish();
        result.finish();
        StartLauncher.settle(800);

        clickRow(rank.getView().findViewById(R.id.home_work_rank_listView), "李小红");
        StartLauncher.settle(2000);
        assertEquals("1002", top(HomeworkResultFragment.class).getArguments().getString("student_id"));
        // her answer to 7012 carries the teacher's remark
        assertEquals(1, ((com.cyvorio.wb.student.base.bean.QuestionItem) top(HomeworkResultFragment.class).homeworkResult.questionList.get(1)).isAnswerAudio);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void markedPhotoAnswersOpenTheReportOnceAndItsAnalysis() throws Exception {
        // The third seed account's homework 704 has marked photo answers, so opening it first
        // shows the report dialog.
        HomeworkFragment feed = openFeed("13800000003", "654321");
        clickRow(feed.getView().findViewById(R.id.homework_list), "长方形的面积");
        StartLauncher.settle(2000);
        top(HomeworkResultFragment.class);
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        String shown = StartLauncher.texts(report.getWindow().getDecorView());
        // The report's texts, flattened in order, give right 2, wrong 1, unanswered 0, redo 1 and
        // points +7, then the two buttons.
        assertTrue(shown, shown.contains("答对\n2\n答错\n1\n未答\n0\n重做\n1\n积分\n+7\n确定\n查看"));
        // the 600 s the submission took, as the page's 用时
        assertEquals("10:00", ((android.widget.TextView) top(HomeworkResultFragment.class).getView().findViewById(R.id.homework_result_card)).getText().toString());
        // The dialog's positive button opens the analysis with show_subject set.
        report.findViewById(R.id.btn_positive).performClick();
        StartLauncher.settle(1500);
        assertTrue(top(AnalyzeHomeworkFragment.class).getArguments().getBoolean("show_subject"));
        // the photo's thumbnail carries the teacher's red ring; a tap hands the preview the photos with their corrections
        android.widget.ImageView thumb = (android.widget.ImageView) ((ViewGroup) top(AnalyzeHomeworkFragment.class).getView().findViewById(R.id.answer_image_container)).getChildAt(0);
        thumb.performClick();
        StartLauncher.settle(800);
        android.os.Bundle preview = top(com.cyvorio.wb.student.modules.analyze.ImagePreviewFragment.class).getArguments();
        String photo = preview.getStringArrayList("image_url_array").get(0);
        // The correction image's URL is the photo's URL with its photo_ prefix replaced by mark_.
        assertEquals(photo.replace("photo_", "mark_"), preview.getStringArrayList("image_url_array_correct").get(0));
        android.graphics.Bitmap composed = ((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap();
        // At (32, 32) the composed thumbnail still shows the photo's own pixel, while at (53, 32)
        // it has the ring's red, 0xFFE53935, drawn over it.
        assertEquals(com.cyvorio.wb.student.base.util.ImageLoader.getInstance().loadImage(photo, null).getPixel(32, 32), composed.getPixel(32, 32));
        assertEquals(0xFFE53935, composed.getPixel(53, 32));
        // opened once since the marking: viewed from now on
        assertEquals(1, call("v1_homework/student/get-answer-result?homework_id=704", "tok-1003", null).getJSONObject("data").getInt("isViewed"));
    }

    @Test
    public void previewShowsOneAnsweredQuestionAndReportsErrors() throws Exception {
        // Another student's answer detail is read from the server and the first answerID in it is
        // taken with a regex; if there is none, the assertion fails with the detail text.
        String detail = call("v1_homework/student/get-answer-detail?homework_id=701", "tok-1002", null).toString();
        Matcher m = Pattern.compile("\"answerID\":\"(\\w+)\"").matcher(detail);
        assertTrue(detail, m.find());
        HomeworkFragment feed = openFeed("13800000001", "123456");
        // A received text message carrying a type, the answer id and the class id is built and
        // routed with the feed as its host. The router must then push the preview of that answer.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setAttribute("type", "10");
        message.setAttribute("answerID", m.group(1));
        message.setAttribute("classID", "501");
        new MessageRouter(feed).handleMessage(message);
        StartLauncher.settle(1500);
        HomeworkPreviewFragment preview = top(HomeworkPreviewFragment.class);
        assertTrue(texts(preview), texts(preview).contains("优秀作业"));
        // The preview holds a SingleQuestionFragment as a child, which top() finds because it also
        // searches child fragment managers.
        assertNotNull(top(SingleQuestionFragment.class));

        preview.getTitleBar().findViewById(R.id.titlebar_more_btn).performClick();
        StartLauncher.settle(300);
        // The menu opened by the title bar button is the application's latest popup window; its
        // wrong-question entry opens the report page for 7011.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_wrong).performClick();
        StartLauncher.settle(500);
        assertEquals("7011", top(ReportWrongFragment.class).getArguments().getString("question_id"));
    }

    @Test
    public void ownRankRowShowsWhoPraisedMe() throws Exception {
        submit701("tok-1001");
        // Before login the classmate praises student 1001 for 701, so the student's own rank row
        // has a praiser to list.
        call("v1_yo/student/yo", "tok-1002", "{\"student_id\":\"1001\",\"homework_id\":\"701\"}");
        HomeworkFragment feed = openFeed("13800000001", "123456");
        clickRow(feed.getView().findViewById(R.id.homework_list), "分数的初步认识");
        StartLauncher.settle(1500);
        HomeworkRankFragment rank = top(HomeworkRankFragment.class);
        // Tapping the praise button on the student's own row opens the list of who praised, rather
        // than sending a praise.
        clickIn(rank.getView(), R.id.tv_yo_click, "张小明");
        StartLauncher.settle(1000);
        PraiseFragment praise = top(PraiseFragment.class);
        assertTrue(texts(praise), texts(praise).contains("李小红"));
    }

    @Test
    public void studentWithoutClassSeesJoinAndWhatIsAClassGroupWithRetry() throws Exception {
        // The fourth seed account is in no class, so the feed shows the empty entrance instead of
        // homework.
        HomeworkFragment feed = openFeed("13800000004", "123456");
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.empty_entrance_layout).getVisibility());
        feed.getView().findViewById(R.id.empty_apply_vip).performClick();
        StartLauncher.settle(800);
        WhatIsClassGroupFragment what = top(WhatIsClassGroupFragment.class);
        // The explanation page's web view must have loaded the class group page from the server's
        // code path.
        String page = org.robolectric.Shadows.shadowOf(what.webView).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "code/2.2.2/classwhatghost.html", page);
        assertTrue(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("什么是班群"));
        // the page fails to load, as the web view reports it; retry reloads and a good load hides the button
        what.onReceivedError(-2, "net::ERR_CONNECTION_REFUSED", page);
        View retry = what.getView().findViewById(R.id.tinyclear_error_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The load finish is also reported by hand, and it must hide the retry button again.
        what.onPageFinished();
        assertEquals(View.GONE, retry.getVisibility());
        what.finish();
        StartLauncher.settle(800);
        feed.getView().findViewById(R.id.empty_join_class).performClick();
        StartLauncher.settle(800);
        assertNotNull(top(JoinClassFragment.class));
    }

    // ---- rules ----

    @Test
    public void feedGroupsHomeworkUnderItsClassWithDoneState() throws Exception {
        // The parser keeps two parallel lists: classes[i] is a class and homeworkGroups[i] is its
        // homework. A class with an empty homeworkList keeps an empty group at its index.
        ClassHomeworkListResult feed = new ClassHomeworkListResult();
        feed.parse(new JSONObject("{\"code\":0,\"data\":["
                + "{\"classInfo\":{\"classID\":\"501\",\"className\":\"一班\",\"subject\":2},\"homeworkList\":["
                + "{\"homeworkID\":\"1\",\"homeworkTitle\":\"甲\",\"isDo\":1,\"isCorrected\":0},"
                + "{\"homeworkID\":\"2\",\"homeworkTitle\":\"乙\",\"isDo\":0,\"isCorrected\":0}]},"
                + "{\"classInfo\":{\"classID\":\"502\",\"className\":\"二班\",\"subject\":3},\"homeworkList\":[]}]}"));
        assertEquals(2, feed.classes.size());
        assertEquals("二班", ((ClassInfo) feed.classes.get(1)).className);
        List first = (List) feed.homeworkGroups.get(0);
        assertEquals(2, first.size());
        assertEquals(0, ((List) feed.homeworkGroups.get(1)).size());
        HomeworkItem done = (HomeworkItem) first.get(0);
        HomeworkItem todo = (HomeworkItem) first.get(1);
        // Each item takes its classId from its class's classInfo; gradeId, absent from the JSON,
        // stays 0.
        assertEquals("501", done.classId);
        assertEquals(1, done.isDo);
        assertEquals(0, done.gradeId);
        assertEquals(0, todo.isDo);
    }

    @Test
    public void feedKeepsAClassThatHasNoHomeworkListYet() throws Exception {
        ClassHomeworkListResult feed = new ClassHomeworkListResult();
        feed.parse(new JSONObject("{\"code\":0,\"data\":["
                + "{\"classInfo\":{\"classID\":\"503\",\"className\":\"三班\",\"subject\":2}},"
                + "{\"classInfo\":{\"classID\":\"501\",\"className\":\"一班\",\"subject\":2},\"homeworkList\":["
                + "{\"homeworkID\":\"1\",\"homeworkTitle\":\"甲\",\"isDo\":0}]}]}"));
        assertEquals(2, feed.classes.size());
        assertEquals(2, feed.homeworkGroups.size());
        assertEquals(0, ((List) feed.homeworkGroups.get(0)).size());
        assertEquals("501", ((HomeworkItem) ((List) feed.homeworkGroups.get(1)).get(0)).classId);
    }

    @Test
    public void keptHomeworkPagesByClassTwentyAtATime() throws Exception {
        // The activity is started only so the app registers its services, among them the homework
        // table.
        activity = StartLauncher.startMain();
        HomeworkTable table = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
        List<HomeworkItem> items = new ArrayList<HomeworkItem>();
        // There are 27 items in all: ids 900 to 926, 25 of them in class 501 and 2 in class 502,
        // each with 120 s of local time spent.
        for (int i = 0; i < 27; i++) {
            HomeworkItem item = new HomeworkItem(String.valueOf(900 + i));
            item.classId = i < 25 ? "501" : "502";
            item.useTime = 120;
            items.add(item);
        }
        table.mergeAll(items);
        // a fetched copy of a kept homework replaces the row once and keeps the local time spent
        HomeworkItem again = new HomeworkItem("900");
        again.classId = "501";
        table.mergeAll(java.util.Collections.singletonList(again));
        assertEquals(120, table.findByHomeworkId("900").useTime);
        // Rows are read by class with offset and limit: 501 gives 20 from offset 0 and the
        // remaining 5 from offset 20, and 502 gives its 2.
        assertEquals(20, table.findByClassId("501", 0, 20).size());
        assertEquals(5, table.findByClassId("501", 20, 20).size());
        assertEquals(2, table.findByClassId("502", 0, 20).size());
    }

    @Test
    public void rankBeforeDoingBlocksClassmatesResultsAndPraisesOnce() throws Exception {
        HomeworkFragment feed = openFeed("13800000001", "123456");
        clickRow(feed.getView().findViewById(R.id.homework_list), "分数的初步认识");
        StartLauncher.settle(1500);
        HomeworkRankFragment rank = top(HomeworkRankFragment.class);
        View list = rank.getView().findViewById(R.id.home_work_rank_listView);
        // Before the student has done 701, tapping a classmate's row must show a blocking dialog
        // and must not open that classmate's result.
        clickRow(list, "李小红");
        StartLauncher.settle(300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(),
                HomeworkResultFragment.class));
        ShadowDialog.getLatestDialog().dismiss();

        // The first praise shows the count 1 in the row. The second only shows the already-praised
        // toast, and the server keeps a single praise.
        clickIn(list, R.id.tv_yo_click, "李小红");
        StartLauncher.settle(1000);
        layout();
        assertTrue(StartLauncher.texts(list), StartLauncher.texts(list).contains("1\n"));
        clickIn(list, R.id.tv_yo_click, "李小红");
        StartLauncher.settle(500);
        assertEquals("已经赞过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, call("v1_yo/student/yo-list", "tok-1002", null).getJSONArray("data").length());
    }

    // ---- helpers ----

    private HomeworkFragment openFeed(String phone, String password) throws Exception {
        // Each call builds a new main activity and logs in, so the feed loads from the server for
        // that account.
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, phone, password);
        activity.findViewById(R.id.main_tab_homework).performClick();
        StartLauncher.settle(1500);
        return top(HomeworkFragment.class);
    }

    /** The class homework page, reached from the feed's class header once the class list is stored (my class groups). */
    private HomeworkSummaryFragment openSummary() throws Exception {
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
        // Visiting the profile's class info first stores the class list that the feed's class
        // headers need before they can open the class page.
        activity.findViewById(R.id.main_tab_profile).performClick();
        StartLauncher.settle(500);
        activity.findViewById(R.id.profile_class_info).performClick();
        StartLauncher.settle(1500);
        top(MainClassFragment.class).finish();
        StartLauncher.settle(800);
        activity.findViewById(R.id.main_tab_homework).performClick();
        StartLauncher.settle(1500);
        HomeworkFragment feed = top(HomeworkFragment.class);
        layout();
        // The class header whose text names the class is clicked; if none does, top() below fails
        // its assertion.
        for (View title : views(feed.getView(), R.id.s_title_bider)) {
            if (StartLauncher.texts(title).contains("六年级一班")) {
                title.performClick();
                break;
            }
        }
        StartLauncher.settle(1500);
        return top(HomeworkSummaryFragment.class);
    }

    /** A pull on the list's refresh layout, as the layout reports it when released. */
    private static void pull(HomeworkListFragment list) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getView().findViewById(R.id.refreshLayout);
        // setRefreshing does not call the refresh listener, so the listener is read from the
        // layout's private field and called directly, as a release would.
        refresh.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        StartLauncher.settle(1500);
    }

    /** Lays the window out tall, so that lists bind all their rows. */
    private void layout() {
        View root = activity.getWindow().getDecorView();
        // 1080 by 6000 pixels, measured exactly, is tall enough for every list in these pages to
        // bind all its rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    private String texts(Fragment page) {
        layout();
        return StartLauncher.texts(page.getView());
    }

    /** Clicks the view with the id inside the row that shows the text. */
    private void clickIn(View list, int id, String text) {
        layout();
        ViewGroup group = (ViewGroup) list;
        // Only rows of adapter views are searched; the first row whose flattened text contains the
        // text gets the click on its view with the id.
        for (View row : rowsOf(list)) {
            if (StartLauncher.texts(row).contains(text)) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * A view that is an AdapterView yields its bound children as rows without descending further;
     * other groups are searched recursively, so rows of every adapter view under the root are
     * collected in tree order.
     */
    private static List<View> rowsOf(View root) {
        List<View> out = new ArrayList<View>();
        if (root instanceof android.widget.AdapterView) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.add(((ViewGroup) root).getChildAt(i));
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(rowsOf(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the first cell of the first grid or list inside the view. */
    private void clickFirstItem(View root) {
        layout();
        for (View row : rowsOf(root)) {
            // The row's parent is its adapter view, and the click is sent as an item click at
            // position 0, the way a real tap on a grid cell arrives.
            android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) row.getParent();
            grid.performItemClick(row, 0, grid.getItemIdAtPosition(0));
            return;
        }
        throw new AssertionError("no cells in " + root);
    }

    /** Clicks the list row that shows the text. */
    private void clickRow(View list, String text) {
        layout();
        for (View row : rowsOf(list)) {
            if (StartLauncher.texts(row).contains(text)) {
                row.performClick();
                // A row without its own click listener does not reach the ListView's item listener
                // through performClick, so the item click is also sent at the row's position.
                if (row.getParent() instanceof ListView && !row.hasOnClickListeners()) {
                    ListView lv = (ListView) row.getParent();
                    int pos = lv.getPositionForView(row);
                    lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
                }
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + StartLauncher.texts(list));
    }

    private static int visibleCount(View root, int id) {
        int n = 0;
        for (View v : views(root, id)) {
            n += v.isShown() ? 1 : 0;
        }
        return n;
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<View>();
        // The root itself is included, and shown and hidden views alike are collected;
        // visibleCount filters by isShown.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The last added page of the class, searching child fragments too. */
    private <T> T top(Class<T> cls) {
        // The search returns the last added instance of the class, preferring a matching child
        // over its parent; the assertion fails the test when none is added.
        T found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls);
        assertNotNull(cls.getSimpleName() + " not shown", found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(List<Fragment> fragments, Class<T> cls) {
        T found = null;
        for (Fragment f : fragments) {
            // Fragments that are null or no longer added are skipped, so finished pages still in
            // the list do not match.
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (cls.isInstance(f)) {
                found = (T) f;
            }
            T child = find(f.getChildFragmentManager().getFragments(), cls);
            if (child != null) {
                found = child;
            }
        }
        return found;
    }

    /** Student's answers to homework 701: one right, one wrong, one right, the photo question left out. */
    private void submit701(String token) throws Exception {
        call("v1_homework/student/submit-homework", token,
                "{\"homework_id\":\"701\",\"questions\":[{\"question_id\":\"7011\",\"answer\":\"A\"},"
                        + "{\"question_id\":\"7012\",\"answer\":\"A\"},{\"question_id\":\"7013\",\"answer\":\"A\"}]}");
    }

    /** A call to the stand-in server as the given student: GET when body is null, else POST. */
    private JSONObject call(String path, String token, String body) throws Exception {
        // The token is appended as a query parameter, after & when the path already has a query
        // and after ? otherwise.
        URL url = new URL(server.getBaseUrl() + path + (path.contains("?") ? "&" : "?") + "token=" + token);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A non-null body makes the request a POST with the UTF-8 body written out; without a body
        // the connection stays a GET.
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = conn.getInputStream();
        // The \A delimiter makes Scanner read the whole response as one token; the response must
        // be a JSON object for the parse below.
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return new JSONObject(text);
    }
}
