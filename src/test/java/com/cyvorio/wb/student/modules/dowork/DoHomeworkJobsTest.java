/*
 * Runs the student app end to end under Robolectric against a local StubServer, from login through
 * homework, analysis, the wrong-question book, contests, web pages and answer-sheet rules. Each
 * test starts the server and the main activity, logs in, and then pushes pages by instantiating
 * fragments onto the NavigateActivity's top fragment. Web pages are driven by handing hybrid-style
 * URLs to each web view's client, as page scripts would. Time moves through StartLauncher.settle
 * and the main looper's idleFor. Assertions read on-screen text, fragment fields (some through
 * reflection), dialogs, toasts and what the server stored; doAndSubmit702 is a shared first half
 * for several tests.
 */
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
import com.cyvorio.wb.student.modules.analyze.AnalyzeQuestionFragment;
import com.cyvorio.wb.student.modules.analyze.AnalyzeVoiceTipFragment;
import com.cyvorio.wb.student.modules.analyze.audio.AudioPlayer;
import com.cyvorio.wb.student.base.util.StorageUtils;
import android.media.MediaPlayer;
import java.io.File;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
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

    /**
     * Created fresh in setUp and stopped in tearDown; tests read its store() to check what the app
     * actually sent, such as submissions and reports.
     */
    private StubServer server;
    /**
     * The main activity, cast to NavigateActivity wherever the test needs the fragment on top of
     * its stack.
     */
    private Activity activity;

    /**
     * Runs before each test in this order: server, then activity, then login, so every test begins
     * signed in as the seeded student on a newly started server.
     */
    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's server before the next setUp starts a new one.
        server.stop();
        // A new process has no receivers of an earlier run's pages.
        java.lang.reflect.Field local = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        // mInstance is the private static field behind LocalBroadcastManager.getInstance; setting
        // it to null makes the next call build a fresh manager with no receivers registered.
        local.setAccessible(true);
        local.set(null, null);
    }

    /** Opens the answer screen the way the rank page's "do homework" does. */
    private DoHomeworkFragment open(String homeworkId, int mode, Bundle extra) throws Exception {
        // These are the arguments DoHomeworkFragment is opened with; class 501 is fixed for every
        // test here, and a null homeworkId is allowed, which the contest case uses.
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "501");
        bundle.putString("homework_id", homeworkId);
        bundle.putString("homework_title", "作业");
        bundle.putInt("DO_HOMEWORK_MODE", mode);
        if (extra != null) {
            // putAll runs after the fixed keys, so an extra bundle can add keys such as
            // COMPETETION_ID or REDO_TOTAL_QUESTION_COUNT, or replace a fixed one.
            bundle.putAll(extra);
        }
        // The new page is pushed from whatever fragment is on top; the cast throws
        // ClassCastException if that is not a BaseSubFragment.
        BaseSubFragment top = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
        DoHomeworkFragment page = (DoHomeworkFragment) Fragment.instantiate(activity, DoHomeworkFragment.class.getName(), bundle);
        top.showFragment(page);
        // Gives the page time to fetch its questions before callers count the pager's items. The
        // returned object is the instance created here, not whatever later ends up on top.
        StartLauncher.settle(2000);
        return page;
    }

    /** The question page now shown: its answer part, inside the single or multi question page. */
    private static DoQuestionFragment current(DoHomeworkFragment page) {
        // The current pager item is either a page holding one question or a page with its own
        // inner set of questions; the answer fragment is looked for one or two levels below it.
        Fragment shown = page.pagerAdapter.getItem(page.viewPager.getCurrentItem());
        for (Fragment f : shown.getChildFragmentManager().getFragments()) {
            // A direct child that is a DoQuestionFragment means a single-question page, and it is
            // returned at once.
            if (f instanceof DoQuestionFragment) {
                return (DoQuestionFragment) f;
            }
            // Only added fragments are searched one level deeper. Among those grandchildren, the
            // user-visible one is the question currently shown in the inner page.
            if (f != null && f.isAdded()) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof DoQuestionFragment && g.getUserVisibleHint()) {
                        return (DoQuestionFragment) g;
                    }
                }
            }
        }
        // Null when neither level holds a matching fragment; choose and the other callers would
        // then fail with a NullPointerException.
        return null;
    }

    /** Picks an option the way question_detail.html does: a hybrid:// call to the web view's client. */
    private static void choose(DoHomeworkFragment page, String option) throws Exception {
        DoQuestionFragment q = current(page);
        // The web view is read from a field that the test can reach because it shares the package.
        WebView web = q.detailWebView;
        // The web view client receives the URL as if the page had navigated to it, so the app
        // handles the selection exactly as it would a tap in the page's script.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybrid://selectedOption?selected=" + option);
        // Lets the app's delayed work run after a choice; in doAndSubmit702 this is what moves the
        // pager from question 1 to question 2.
        later(300);
    }

    /** Lets the app's delayed posts (the main looper's clock) run, then background work settle. */
    private static void later(long millis) throws Exception {
        // Robolectric's main looper is paused, so idleFor runs only the posts whose delay falls
        // within millis. Settling afterwards lets any background work those posts started finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        StartLauncher.settle(300);
    }

    private static String screen(Activity activity) {
        // StartLauncher.texts puts the view tree's texts one per line, which is why assertions
        // look for sequences like "1\n/3".
        return StartLauncher.texts(activity.getWindow().getDecorView());
    }

    /** Answers 702 (the second one wrong) and submits it from the answer sheet; the result page opens. */
    private DoHomeworkFragment doAndSubmit702() throws Exception {
        // Homework 702 has three questions plus the answer sheet, so there are four pager items
        // and the counter reads 1 of 3.
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        assertEquals(4, page.pagerAdapter.getCount());
        assertTrue(screen(activity).contains("1\n/3"));
        // Answers question 1 with B, and the app moves on to index 1 by itself.
        choose(page, "B");
        assertEquals(1, page.viewPager.getCurrentItem());
        // Answers question 2 (id 7022) with B; this is the wrong answer that later puts 7022 in
        // the wrong-question book and the redo.
        choose(page, "B");
        // Question 3 (id 7023) takes several options: choosing A and then B leaves its answer as
        // "AB", which the server stores under 7023.
        choose(page, "A");
        choose(page, "B");
        assertEquals("AB", current(page).question.answer);
        // Index 3 is the answer sheet, the item after the three questions; its submit button is
        // then found through the activity.
        page.goToPage(3, 0);
        StartLauncher.settle(300);
        activity.findViewById(R.id.answer_sheet_submit).performClick();
        // Waits for the submission to reach the server and for the result page to open.
        StartLauncher.settle(2500);
        return page;
    }

    @Test
    public void doHomeworkAndSubmit() throws Exception {
        doAndSubmit702();
        String result = screen(activity);
        // Two of the three answers are right, because only question 2 was answered wrongly.
        assertTrue(result, result.contains("答对\n2\n共3题"));
        // Reads the submission the server recorded for student 1001 and homework 702.
        JSONObject stored = server.store().submissionOf("1001", "702");
        assertEquals(2, stored.getInt("rightNum"));
        assertEquals("AB", stored.getJSONObject("answers").getJSONObject("7023").getString("answer"));
    }

    @Test
    public void analysisOfTheSubmittedHomework() throws Exception {
        doAndSubmit702();
        // shown() is used because pages lower in the stack keep views with the same id; only the
        // visible result page's view is clicked.
        shown(activity.getWindow().getDecorView(), R.id.tv_homework_result_accomplish).performClick();
        StartLauncher.settle(2500);
        AnalyzeHomeworkFragment all = (AnalyzeHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        // The accomplish entry opens the analysis of all three questions, while the un-accomplish
        // entry further down opens only the one wrong question.
        assertEquals(3, pages(all));
        // Closing the first analysis brings the result page back to the top so its second entry
        // can be clicked.
        all.finish();
        StartLauncher.settle(800);
        shown(activity.getWindow().getDecorView(), R.id.tv_homework_result_un_accomplish).performClick();
        StartLauncher.settle(2500);
        AnalyzeHomeworkFragment wrong = (AnalyzeHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(1, pages(wrong));
    }

    @Test
    public void analysisDownloadsTheTeachersRemarkShowsTheVoiceTipAndPlaysIt() throws Exception {
        // The voice directory used below is only usable with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File remark = new File(StorageUtils.getVoiceDir(), "1002_7012_0_remark_1002_7012.mp3");
        // Registers the downloaded file's path with ShadowMediaPlayer (1000 ms long, no
        // preparation delay) so a player given that path can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(remark.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A classmate's analysis, as her result page opens it; then her second question.
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "501");
        bundle.putString("homework_id", "701");
        // student_id opens another student's analysis, here 1002's answers to homework 701, rather
        // than the logged-in student's own.
        bundle.putString("student_id", "1002");
        ((BaseSubFragment) ((NavigateActivity) activity).getTopFragment()).showFragment(
                (BaseSubFragment) Fragment.instantiate(activity, AnalyzeHomeworkFragment.class.getName(), bundle));
        StartLauncher.settle(2500);
        // The first settle opens the page, and the looper step then runs the delayed work that
        // finishes the remark download.
        later(300);
        // Matching lengths show that the whole voice file from the server's files was written to
        // the expected path.
        assertEquals(new File("stubs/server/com/cyvorio/stub/server/voice.mp3").length(), remark.length());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.bases_pager)).setCurrentItem(1);
        later(500);
        // The tip tells of the teacher's remark and the voice analysis; a tap closes it.
        BaseSubFragment tip = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
        assertTrue(tip instanceof AnalyzeVoiceTipFragment);
        // Both parts of the tip must be shown, one for the teacher's remark and one for the voice
        // analysis.
        assertTrue(tip.getView().findViewById(R.id.id_first_class).isShown() && tip.getView().findViewById(R.id.id_first_fill).isShown());
        tip.getView().performClick();
        StartLauncher.settle(500);
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof AnalyzeHomeworkFragment);
        // Tapping the remark on the question page plays the downloaded clip.
        AnalyzeQuestionFragment page = null;
        // Searches two levels of child fragments for the analysis page of question 7012. If
        // several match, the last one wins; page stays null if none does.
        for (Fragment f : ((Fragment) ((NavigateActivity) activity).getTopFragment()).getChildFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                page = g instanceof AnalyzeQuestionFragment && ((AnalyzeQuestionFragment) g).question.questionId.equals("7012") ? (AnalyzeQuestionFragment) g : page;
            }
        }
        WebView web = ReflectionHelpers.getField(page, "detailWebView");
        // Sends the same call that the page's play button makes for the teacher's remark at index
        // 0.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybrid://playVoice?type=teacherRemarkContent&id=0&isPlaying=true");
        // AudioPlayer is reached through getInstance, and its private player field is read so the
        // shadow can report its state.
        MediaPlayer player = ReflectionHelpers.getField(AudioPlayer.getInstance(activity), "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // The player was started on the downloaded local file, not on a remote address.
        assertEquals(DataSource.toDataSource(remark.getAbsolutePath()), shadowOf(player).getDataSource());
    }

    @Test
    public void wrongQuestionBookAndErrorNoteRedo() throws Exception {
        doAndSubmit702();
        // After submitting, the wrong-question book is somewhere in the activity's fragment tree
        // and not necessarily on top, so the whole tree is searched.
        ErrorQuestionFragment book = find(((NavigateActivity) activity).getSupportFragmentManager(), ErrorQuestionFragment.class);
        StartLauncher.settle(1500);
        ListView subjects = (ListView) book.getView().findViewById(R.id.lv_class_list_content);
        // Opens the first subject's list of wrong questions.
        subjects.getChildAt(0).findViewById(R.id.iv_subject_bg).performClick();
        StartLauncher.settle(2000);
        ErrorQuestionListFragment list = (ErrorQuestionListFragment) ((NavigateActivity) activity).getTopFragment();
        // The list page has loaded (Robolectric loads no pages), so the rows go into its adapter.
        WebView rowsView = (WebView) list.getView().findViewById(R.id.lv_error_question_list);
        // Reports the list page as loaded, which is the point at which the fragment pushes its
        // rows.
        shadowOf(rowsView).getWebViewClient().onPageFinished(rowsView, "file:///android_asset/jens_listview.html");
        later(300);
        java.lang.reflect.Field shownList = ErrorQuestionListFragment.class.getDeclaredField("displayedList");
        shownList.setAccessible(true);
        // The list is read once; the later size checks only see changes because the fragment edits
        // this same list object instead of replacing it.
        java.util.List shownRows = (java.util.List) shownList.get(list);
        assertEquals(1, shownRows.size());
        // Paging: the page asks for more at its end; a short page (under 20) means there is no more.
        list.onCallMethod("getMore");
        StartLauncher.settle(800);
        assertEquals("没有更多数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownRows.size());
        // The row's subtitle is the answer id that the delete call below needs.
        String answerId = ((com.cyvorio.wb.student.base.db.model.ExerciseInfo) shownRows.get(0)).subtitle;
        // Same call the page makes when row 0, question 7022, is tapped; it opens the detail page,
        // which is then closed.
        list.onCallMethod("onOpenQuestion", new org.apache.http.message.BasicNameValuePair("index", "0"),
                new org.apache.http.message.BasicNameValuePair("id", "7022"));
        StartLauncher.settle(1500);
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof com.cyvorio.wb.student.modules.homework.ErrorQuestionDetailFragment);
        ((BaseSubFragment) ((NavigateActivity) activity).getTopFragment()).finish();
        StartLauncher.settle(800);

        // This entry starts redoing the listed wrong questions in a DoHomeworkFragment with one
        // item.
        list.getView().findViewById(R.id.rl_new_questions).performClick();
        StartLauncher.settle(2000);
        DoHomeworkFragment redo = (DoHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(1, redo.pagerAdapter.getCount());
        // The pager's scroll callback on the last loaded question asks for the next batch, which is
        // empty: the last question stays open to answer.
        new DoHomeworkPageChangeListener(redo).onPageScrolled(0, 0f, 0);
        StartLauncher.settle(1500);
        // No loading dialog stays open after the empty batch comes back.
        assertTrue(redo.pendingDialog == null || !redo.pendingDialog.isShowing());
        assertEquals(1, redo.pagerAdapter.getCount());
        choose(redo, "A");
        later(1500);
        // After answering, the redo page is still visible; the screen text is given as the failure
        // message.
        assertTrue(screen(activity), redo.isVisible());

        // Deleting the row (the page's delete mark) and confirming: the row goes, the server drops it.
        redo.finish();
        StartLauncher.settle(800);
        // Same call as the row's delete mark, carrying the row index, question id and answer id
        // read earlier.
        shadowOf(rowsView).getWebViewClient().shouldOverrideUrlLoading(rowsView,
                "hybird://onDeleteQuestion?index=0&questionId=7022&answerId=" + answerId);
        StartLauncher.settle(300);
        // left_btn is the confirm button of the delete dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        StartLauncher.settle(1500);
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, shownRows.size());
        assertEquals(0, list.getQuestions().size());
        // Asks the server's catalog directly through the app's ApiRequester, so the removal is
        // checked on the server and not only on screen.
        String catalog = new com.solsabex.framework.network.ApiRequester().get(
                com.cyvorio.wb.student.base.api.ApiUrls.getWrongTopicCatalogUrl(), new com.solsabex.framework.network.ApiResult(), -1).getRawResult();
        assertTrue(catalog, catalog.contains("\"data\":[]"));
    }

    /** Takes a photo from the picker's camera: the camera writes the file, then answers OK. */
    private void takePhoto(DoQuestionFragment question, int color) throws Exception {
        // Opens the photo picker from the question's add-photo area.
        question.getView().findViewById(R.id.ll_question_photo_add).performClick();
        StartLauncher.settle(500);
        com.cyvorio.wb.student.modules.photopick.PhotoPickFragment picker =
                (com.cyvorio.wb.student.modules.photopick.PhotoPickFragment) ((NavigateActivity) activity).getTopFragment();
        picker.openCamera();
        // openCamera starts a camera activity for result; the intent is taken from the shadow
        // activity, and its EXTRA_OUTPUT tells where the photo must be written.
        android.content.Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A 40 by 30 image in one solid color is written as a JPEG at the output path, standing
        // for what a camera would save there.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (java.io.FileOutputStream file = new java.io.FileOutputStream(out.getPath())) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The result carries an empty intent, so the app has to read the photo from the output
        // path it chose itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
        StartLauncher.settle(800);
    }

    @Test
    public void photoAnswerIsTakenSortedEditedAndUploadedOnSubmitAndOutscoringAClassmateOffersShareAndTell() throws Exception {
        // Saving an edited photo needs the storage mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Homework 701 has three choice questions and then a photo question, so three choices move
        // the pager to index 3.
        DoHomeworkFragment page = open("701", AnswerMode.NORMAL.getCode(), null);
        choose(page, "A");
        choose(page, "B");
        choose(page, "A");
        assertEquals(3, page.viewPager.getCurrentItem());
        DoQuestionFragment question = current(page);
        // Type 2 is the question type this question has, the one with the add-photo area.
        assertEquals(2, question.question.questionType);
        takePhoto(question, 0xff3366cc);
        // Two different colors make the two photos different files.
        takePhoto(question, 0xffcc6633);
        assertEquals(2, question.imageContainer.getChildCount());
        String before = question.imagePaths;
        // imagePaths joins the photos' paths with "|"; the split escapes it because "|" means
        // alternation in a regex.
        assertEquals(2, before.split("\\|").length);

        // A long press on a photo opens the sorting page with both photos in its adapter.
        question.imageContainer.getChildAt(0).performLongClick();
        StartLauncher.settle(500);
        ImageSortFragment sort = (ImageSortFragment) ((NavigateActivity) activity).getTopFragment();
        assertEquals(2, sort.imageAdapter.getCount());
        shown(activity.getWindow().getDecorView(), R.id.titlebar_more_text).performClick();
        StartLauncher.settle(500);
        // Confirming from the title bar without moving anything leaves the paths and their order
        // as they were.
        assertEquals(before, question.imagePaths);

        // A plain click on the second photo opens its preview, from which the edit page is
        // reached.
        question.imageContainer.getChildAt(1).performClick();
        StartLauncher.settle(800);
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof ImagePreviewEditFragment);
        shown(activity.getWindow().getDecorView(), R.id.iv_preview_process).performClick();
        StartLauncher.settle(1500);
        ImageProcessFragment edit = (ImageProcessFragment) ((NavigateActivity) activity).getTopFragment();
        // One rotation is the only edit before saving.
        edit.getView().findViewById(R.id.bottom_menu_rotate_layout).performClick();
        StartLauncher.settle(800);
        edit.getView().findViewById(R.id.photo_edit_submit).performClick();
        StartLauncher.settle(1500);
        // Saving the edited photo returns to the preview.
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof ImagePreviewEditFragment);

        // Index 4 is the answer sheet of 701, the item after its four questions.
        page.goToPage(4, 0);
        StartLauncher.settle(300);
        activity.findViewById(R.id.answer_sheet_submit).performClick();
        StartLauncher.settle(3000);
        // Both photos go to the upload service with its progress dialog.
        AnswerSheetFragment sheet = (AnswerSheetFragment) page.pagerAdapter.getItem(4);
        // Both photos are queued for upload, and the progress dialog exists while they go.
        assertEquals(2, sheet.pendingUploadCount);
        assertTrue(sheet.uploadProgressDialog != null);
        // The uploads complete, the answers go in with the photos' addresses; the result page opens.
        StartLauncher.settle(4000);
        // The photo question 7014's stored answer is the uploaded files' addresses joined by "|",
        // one for each photo.
        String[] urls = server.store().submissionOf("1001", "701").getJSONObject("answers").getJSONObject("7014").getString("answer").split("\\|");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(url, url.startsWith(server.getBaseUrl() + "files/"));
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                // Each uploaded file starts with 0xFF 0xD8, the JPEG start-of-image marker, so
                // real image data reached the server.
                assertEquals(0xff, in.read());
                assertEquals(0xd8, in.read());
            }
        }
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment);
        // Three right passes 李小红's two (seeded): the offer follows the rank list.
        later(2500);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String texts = StartLauncher.texts(offer.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张小明\n李小红\n30\n20\n1\n2\n告诉同学\n分享"));
        // Confirming sends a push to student 1002, recorded among the server's reports, and shows
        // a success toast.
        offer.findViewById(R.id.dialog_confirm_btn).performClick();
        StartLauncher.settle(1000);
        assertEquals("告诉好友成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().reports().toString().contains("{\"kind\":\"push\",\"to\":\"1002\"}"));
        // The dialog is shown again so its cancel button, which leads to the share choices, can be
        // clicked.
        offer.show();
        offer.findViewById(R.id.dialog_cancel_btn).performClick();
        later(1500);
        GridView grid = (GridView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.resolution_gridview);
        // Picks the first share target in the grid, which ends with a share-success toast.
        grid.performItemClick(null, 0, 0);
        StartLauncher.settle(500);
        assertEquals("分享成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    @Test
    public void timerCountsUpCountsDownAndEndsAtZero() throws Exception {
        DoHomeworkFragment normal = open("702", AnswerMode.NORMAL.getCode(), null);
        // Normal mode counts up from zero.
        assertEquals("00:00", normal.timerView.getText().toString());
        normal.tickTimer();
        assertEquals("00:01", normal.timerView.getText().toString());
        // Each tickTimer adds one second: one tick before the loop plus 59 inside gives 60 and
        // "01:00" at i == 59, and 600 ticks in all give "10:00".
        for (int i = 1; i < 600; i++) {
            normal.tickTimer();
            if (i == 59) {
                assertEquals("01:00", normal.timerView.getText().toString());
            }
        }
        assertEquals("10:00", normal.timerView.getText().toString());

        Bundle contestArgs = new Bundle();
        contestArgs.putString("COMPETETION_ID", "1");
        // The contest mode with COMPETETION_ID 1 needs no homework id and counts down from a
        // five-minute limit.
        DoHomeworkFragment contest = open(null, AnswerMode.NORMAL_WITH_TIMER.getCode(), contestArgs);
        assertEquals("05:00", contest.timerView.getText().toString());
        contest.tickTimer();
        assertEquals("04:59", contest.timerView.getText().toString());
        // One tick before the loop and 299 inside make 300, exactly the limit, so the clock reads
        // "00:00".
        for (int i = 1; i < 300; i++) {
            contest.tickTimer();
        }
        assertEquals("00:00", contest.timerView.getText().toString());
        // Reaching zero alone opens nothing; the time-up dialog appears only on the tick after
        // zero.
        assertTrue(contest.timeUpDialog == null);
        contest.tickTimer();
        assertTrue(contest.timeUpDialog.isShowing());
    }

    @Test
    public void redoPicksTheWrongQuestionsAndCountsTheScore() throws Exception {
        doAndSubmit702();
        Bundle redoArgs = new Bundle();
        // Tells the redo there is one question to redo, which matches the one wrong answer from
        // doAndSubmit702.
        redoArgs.putInt("REDO_TOTAL_QUESTION_COUNT", 1);
        DoHomeworkFragment redo = open("702", AnswerMode.ERROR_REDO_HOMEWORK.getCode(), redoArgs);
        assertEquals(1, redo.pagerAdapter.getCount());
        // The redo holds only 7022, the question answered wrongly in doAndSubmit702.
        assertEquals("7022", current(redo).question.questionId);
        choose(redo, "A");
        later(1500);
        // Dismissing the dialog that follows the answer lets the score dialog come up.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        later(1500);
        String shown = "";
        // The texts of all shown dialogs are joined because the score dialog need not be the
        // latest one.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            shown += StartLauncher.texts(dialog.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("答对\n1\n答错\n0\n未答\n0\n"));
        assertEquals(1, redo.rightCount);
        assertEquals(0, redo.wrongCount);
        String catalog = new com.solsabex.framework.network.ApiRequester().get(
                com.cyvorio.wb.student.base.api.ApiUrls.getWrongTopicCatalogUrl(), new com.solsabex.framework.network.ApiResult(), -1).getRawResult();
        // After the right redo, the server's catalog reports no redo count for the question.
        assertTrue(catalog, catalog.contains("\"redoCount\":0"));
    }

    @Test
    public void answerSheetCountsGroupChildrenBeforeOfferingSubmit() throws Exception {
        // The question table is a service from the app's ServiceManager; rows saved here stand in
        // place of a server download for homework h-group.
        com.cyvorio.wb.student.base.database.QuestionTable table = (com.cyvorio.wb.student.base.database.QuestionTable)
                com.solsabex.framework.service.ServiceManager.getInstance().getService(com.cyvorio.wb.student.base.database.QuestionTable.class);
        java.util.List<com.cyvorio.wb.student.base.db.model.ExerciseInfo> rows = new java.util.ArrayList<>();
        // Rows g1 and g2 are top-level questions, and g21 and g22 name g2 as their parent through
        // the id field. With total_count 3, the answerable ones are g1, g21 and g22, while the
        // type-5 group g2 is not counted.
        rows.add(row("g1", "", 0));
        rows.add(row("g2", "", 5));
        rows.add(row("g21", "g2", 3));
        rows.add(row("g22", "g2", 3));
        table.saveList(rows);
        Bundle args = new Bundle();
        args.putString("class_id", "501");
        args.putString("homework_id", "h-group");
        args.putInt("total_count", 3);
        args.putInt("answer_type", 2);
        args.putInt("DO_HOMEWORK_MODE", AnswerMode.NORMAL.getCode());
        args.putBoolean("has_title", true);
        BaseSubFragment top = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
        AnswerSheetFragment sheet = (AnswerSheetFragment) Fragment.instantiate(activity, AnswerSheetFragment.class.getName(), args);
        top.showFragment(sheet);
        StartLauncher.settle(500);
        // Nothing is answered yet, so the sheet shows 0.
        assertEquals("0", ((TextView) sheet.getView().findViewById(R.id.answer_sheet_answered_count)).getText().toString());

        for (com.cyvorio.wb.student.base.db.model.ExerciseInfo q : rows) {
            // Every row except the type-5 group gets an answer. The group keeps its empty answer
            // and still does not hold back submit.
            q.answer = q.questionType == 5 ? "" : "甲";
            table.updateQuestion(q);
        }
        // Setting the hint again makes the sheet recount from the table; with all three answered,
        // submit becomes visible, unlike the partly answered case in
        // answerSheetShowsAnsweredAndJumps.
        sheet.setUserVisibleHint(true);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.answer_sheet_submit).getVisibility());
    }

    @Test
    public void typedAnswersOfFillInQuestionsAreKept() throws Exception {
        // Types 3, 4 and 7 are each checked with a page built straight from a row.
        for (int type : new int[]{3, 4, 7}) {
            com.cyvorio.wb.student.base.db.model.ExerciseInfo q = row("t" + type, "", type);
            Bundle args = new Bundle();
            args.putSerializable("question", q);
            args.putInt("DO_HOMEWORK_MODE", AnswerMode.NORMAL.getCode());
            args.putBoolean("has_scroller", true);
            BaseSubFragment top = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
            DoQuestionFragment page = (DoQuestionFragment) Fragment.instantiate(activity, DoQuestionFragment.class.getName(), args);
            page.setHomeworkId("h-group");
            top.showFragment(page);
            StartLauncher.settle(500);
            // The answer box is an EditText placed inside the question's web view, so the view
            // search starts there.
            EditText input = find(page.detailWebView, EditText.class);
            // The trailing space shows the saved answer is trimmed. The asserts follow with no
            // settle, so the save happens within the text change itself.
            input.setText("三分之二 ");
            com.cyvorio.wb.student.base.database.QuestionAnswerTable answers = (com.cyvorio.wb.student.base.database.QuestionAnswerTable)
                    com.solsabex.framework.service.ServiceManager.getInstance().getService(com.cyvorio.wb.student.base.database.QuestionAnswerTable.class);
            assertEquals("三分之二", answers.findAnswer("h-group", "t" + type).answer);
            assertEquals("三分之二", page.question.answer);
        }
    }

    /**
     * Builds a bare question row: id holds the parent's question id (empty for top level),
     * homeworkId is fixed to h-group, and an empty answer means unanswered.
     */
    private static com.cyvorio.wb.student.base.db.model.ExerciseInfo row(String id, String parent, int type) {
        com.cyvorio.wb.student.base.db.model.ExerciseInfo q = new com.cyvorio.wb.student.base.db.model.ExerciseInfo();
        q.questionId = id;
        q.id = parent;
        q.questionType = type;
        q.homeworkId = "h-group";
        q.answer = "";
        return q;
    }

    /** Opens a web page the way the app's banners and menus do. */
    private WebFragment openWeb(String title, String url) throws Exception {
        // title and url are the two arguments the web page is opened with.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        BaseSubFragment top = (BaseSubFragment) ((NavigateActivity) activity).getTopFragment();
        top.showFragment((BaseSubFragment) Fragment.instantiate(activity, WebFragment.class.getName(), args));
        StartLauncher.settle(1000);
        // Returns the fragment on top after settling, not the instance created, so a page that
        // opens something else on load would be returned instead.
        return (WebFragment) ((NavigateActivity) activity).getTopFragment();
    }

    /** The page calls the app the way its script does: a hybird:// URL given to the web view's client. */
    private static void pageCalls(WebFragment page, String call) throws Exception {
        WebView web = find(page.getView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybird://method/" + call);
        StartLauncher.settle(800);
    }

    /**
     * Depth-first search in child order that returns the first match, checking the view itself
     * before its children; null if none matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T inner = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void webPageLoadsAndRunsItsCommands() throws Exception {
        String url = server.getBaseUrl() + "pages/learn-data.html";
        WebFragment page = openWeb("学情", url);
        WebView web = find(page.getView(), WebView.class);
        // The page's address is loaded unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The user agent is checked only by its fixed prefix, since what follows AppVersion/
        // depends on the build.
        assertTrue(web.getSettings().getUserAgentString().startsWith("AppOS/android AppFrom/cyvoRio AppVersion/"));
        assertTrue(screen(activity).contains("学情"));

        pageCalls(page, "doShare?platform=WX&jsCallBack=onShared&data="
                + java.net.URLEncoder.encode("{\"title\":\"我的作业\",\"url\":\"" + url + "\"}", "UTF-8"));
        // The answer goes back as a javascript: URL calling onShared with a result that includes
        // success.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:onShared("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("success"));

        // openNewWindow pushes a second WebFragment with the given title and address on top of the
        // first.
        pageCalls(page, "openNewWindow?title=" + java.net.URLEncoder.encode("帮助", "UTF-8") + "&url=" + java.net.URLEncoder.encode(url, "UTF-8"));
        WebFragment second = (WebFragment) ((NavigateActivity) activity).getTopFragment();
        assertTrue(second != page);
        assertEquals(url, second.url);
    }

    @Test
    public void contestFromItsWebPageCountsDownAndSubmits() throws Exception {
        WebFragment page = openWeb("百科知识竞赛", server.getBaseUrl() + "pages/learn-data.html");
        // The page's call starts contest 1, which opens a timed DoHomeworkFragment.
        pageCalls(page, "startCompetetion?competetion_id=1");
        DoHomeworkFragment contest = (DoHomeworkFragment) ((NavigateActivity) activity).getTopFragment();
        // Three items: two questions and the answer sheet, which is why two choices reach index 2.
        assertEquals(3, contest.pagerAdapter.getCount());
        assertEquals("05:00", contest.timerView.getText().toString());
        // This broadcast tells the page its questions have loaded, which starts the count before
        // the clock.
        BroadcastUtils.sendLocalBroadcast(new android.content.Intent("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED"));
        // A 3-2-1 count comes first (one tick a second), then the clock counts down from the limit.
        StartLauncher.settle(5800);
        assertTrue(contest.timerView.getText().toString(), contest.timerView.getText().toString().startsWith("04:5"));
        choose(contest, "A");
        choose(contest, "A");
        assertEquals(2, contest.viewPager.getCurrentItem());
        activity.findViewById(R.id.answer_sheet_submit).performClick();
        StartLauncher.settle(2500);
        assertTrue(((NavigateActivity) activity).getTopFragment() instanceof com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment);
        // The result page shows the score of the answers given: one of two right, 10 points on 300.
        String result = screen(activity);
        assertTrue(result, result.contains("10\n得分\n310") && result.contains("答对\n1\n共2题"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Child managers are only read for added fragments, so pages that were removed or not
            // yet attached are not searched.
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
        // The sheet button is on question page 1, which is reached after the first choice.
        page.pagerAdapter.getItem(1).getView().findViewById(R.id.answer_sheet_btn).performClick();
        StartLauncher.settle(500);
        AnswerSheetFragment sheet = (AnswerSheetFragment) ((NavigateActivity) activity).getTopFragment();
        View view = sheet.getView();
        // With one of three questions answered, submit stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.answer_sheet_submit).getVisibility());
        assertEquals("1", ((TextView) view.findViewById(R.id.answer_sheet_answered_count)).getText().toString());
        GridView grid = (GridView) view.findViewById(R.id.group_grid);
        // Tapping grid cell 2 jumps the pager to index 2, the third question.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        StartLauncher.settle(500);
        assertEquals(2, page.viewPager.getCurrentItem());
    }

    @Test
    public void questionImagesReachThePageWhenOneIsMissing() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        // The current page is question 7021, whose stem has two pictures.
        WebView web = current(page).detailWebView;
        // The page's trunk has two pictures; the server has no first one.
        String missing = server.getBaseUrl() + "files/trunk_7021_gone.gif";
        String srcs = "[\"" + missing + "\",\"" + server.getBaseUrl() + "files/trunk_7021.png\"]";
        // Same call the page makes once its pictures' addresses are known: a URL-encoded JSON
        // array, in page order.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hybrid://dataLoadFinished?srcs=" + java.net.URLEncoder.encode(srcs, "UTF-8"));
        StartLauncher.settle(2000);
        // The app answers by loading a javascript: URL that calls addImageSrcs with the updated
        // list.
        String sent = shadowOf(web).getLastLoadedUrl();
        // The second picture comes from the device; the missing one keeps its place and address.
        assertTrue(String.valueOf(sent), sent != null && sent.startsWith("javascript:addImageSrcs('[\"" + missing + "\",\"file://"));
    }

    @Test
    public void scratchPadAndErrorReport() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        // The scratch pad is opened from the title bar's more menu.
        moreMenuItem(page, R.id.more_menu_texture).performClick();
        StartLauncher.settle(500);
        ScratchFragment scratch = (ScratchFragment) ((NavigateActivity) activity).getTopFragment();
        ScratchView pad = scratch.scratchView;
        // Start, continue and end make up one stroke.
        pad.startStroke(10, 10);
        pad.continueStroke(80, 90);
        pad.endStroke();
        assertEquals(1, pad.getStrokes().size());
        // Undo removes the stroke and redo puts it back, so the count goes 1, 0, 1.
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
        // The latest report must name question 7021, the page the menu was opened from, and
        // include the typed text.
        JSONObject sent = server.store().reports().get(server.store().reports().size() - 1);
        assertTrue(sent.toString(), sent.toString().contains("7021") && sent.toString().contains("选项重复"));
    }

    @Test
    public void anEmptyErrorReportAsksForAnErrorType() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        moreMenuItem(page, R.id.more_menu_report_wrong).performClick();
        StartLauncher.settle(500);
        ReportWrongFragment report = (ReportWrongFragment) ((NavigateActivity) activity).getTopFragment();
        // The number of reports before the empty submit, so the check afterwards shows nothing new
        // was sent.
        int sent = server.store().reports().size();
        report.getView().findViewById(R.id.rw_submit).performClick();
        StartLauncher.settle(1500);
        // With no error type chosen, the app shows a toast asking for one and sends nothing.
        assertEquals("请选择错误类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.store().reports().size());
    }

    @Test
    public void hidingTheOptionsOnTheAnswerSheetKeepsThePage() throws Exception {
        DoHomeworkFragment page = open("702", AnswerMode.NORMAL.getCode(), null);
        page.goToPage(3, 0);
        StartLauncher.settle(300);
        // Index 3 of homework 702 is the answer sheet.
        assertTrue(page.pagerAdapter.getItem(3) instanceof AnswerSheetFragment);
        moreMenuItem(page, R.id.more_menu_invisble_part).performClick();
        StartLauncher.settle(300);
        // The menu item leaves the homework page on top rather than opening or closing anything.
        assertTrue(((NavigateActivity) activity).getTopFragment() == page);
    }

    /** The number of question pages of an analysis page. */
    private static int pages(AnalyzeHomeworkFragment analyze) throws Exception {
        // pagerAdapter is private in AnalyzeHomeworkFragment, so it is read through reflection.
        java.lang.reflect.Field adapter = AnalyzeHomeworkFragment.class.getDeclaredField("pagerAdapter");
        adapter.setAccessible(true);
        return ((android.support.v4.view.PagerAdapter) adapter.get(analyze)).getCount();
    }

    /** The shown view with this id (pages under the top one keep theirs). */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Later matches replace earlier ones: a matching child beats the view itself, and the last
        // matching child in order wins.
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
        // The more button is found among shown views only, since pages lower in the stack have
        // title bars with the same id.
        shown(activity.getWindow().getDecorView(), R.id.titlebar_more_btn).performClick();
        StartLauncher.settle(300);
        java.lang.reflect.Field menu = DoHomeworkFragment.class.getDeclaredField("moreMenu");
        menu.setAccessible(true);
        // moreMenu is private, so the popup is read through reflection and the item is looked up
        // in its content view.
        return ((android.widget.PopupWindow) menu.get(page)).getContentView().findViewById(id);
    }
}
