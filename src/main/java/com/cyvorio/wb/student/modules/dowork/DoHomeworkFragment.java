/*
 * Runs the screen where a student answers a question set in one of the AnswerMode modes chosen by
 * the DO_HOMEWORK_MODE argument. onViewCreatedImpl registers receivers, reads arguments and builds
 * views before starting a load, because the title bar, the pager and the result handlers depend on
 * doMode and those views. A request code given to loadData is handled in onProcess, which builds
 * and sends the request, and its result in onGet or onFail. onGet stores questions locally and has
 * buildPages create one pager page per single or group question, plus an answer sheet in the
 * normal modes. A Timer drives a clock that counts up or down, and the elapsed time is kept in
 * HomeworkTable.useTime.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.HomeworkInfo;
import com.cyvorio.wb.student.base.bean.ItemPair;
import com.cyvorio.wb.student.base.bean.ProgressInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.event.HomeworkRefreshEvent;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CounterState;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.CustomTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：做作业界面
 */
public class DoHomeworkFragment extends BaseUIFragment implements View.OnClickListener {

    /**
     * Request codes given to loadData and seen again as type in onProcess and as action in onGet
     * and onFail. Each code selects the URL, the result class and the handling, so the values must
     * stay distinct.
     */
    private static final int REQUEST_LOAD_ERROR_NOTE_ALL = 15;
    private static final int REQUEST_LOAD_HOMEWORK = 10;
    private static final int REQUEST_LOAD_ACTIVITY = 14;
    private static final int REQUEST_LOAD_WRONG_HOMEWORK = 11;
    private static final int REQUEST_SUBMIT_HOMEWORK_SHUYU = 16;
    private static final int REQUEST_SUBMIT_HOMEWORK = 17;
    private static final int REQUEST_LOAD_NEW_HOMEWORK = 12;
    private static final int REQUEST_LOAD_WRONG_HOMEWORK_WITHOUT_ANSWER = 13;
    /**
     * The defaults "0" and "1" are replaced in readArguments by whatever the arguments bundle
     * holds. In timed mode buildPages rewrites homeworkId and classId to "activity_" plus the
     * question set id.
     */
    String homeworkId, classId, homeworkTitle, lastErrorAnswerId = "0", subjectId = "1";
    TextView timerView;
    Dialog pendingDialog, errorDialog, timeUpDialog;
    ViewPager viewPager;
    /**
     * doMode holds an AnswerMode code. redoTotalCount is the question total in the redo modes;
     * checkRedoFinish compares it with the page position, and showExitDialog shows it as the
     * total.
     */
    int doMode = AnswerMode.NORMAL.getCode(), redoTotalCount;
    /**
     * onResumeImpl restarts the clock only when paused is false and resumeTimer is true.
     * jumpToLast makes onQuestionsLoaded select targetPage - 1 once and then clears it. With
     * usePreviousOffset, question numbering in buildPages starts after redoInfo.processNum.
     */
    boolean paused = true, jumpToLast = false,
            usePreviousOffset = false;
    long addTime, endTime;
    /**
     * The clock shown in the title bar. It counts up in the normal mode and down from the time
     * limit in timed mode, and saveTimerState stores it as total seconds.
     */
    private int elapsedMinutes = 0, elapsedSeconds = 0;
    /**
     * One CounterState per answerable question: count holds the pager index and total holds the
     * sub-question index within a group page. buildPages appends to this list without clearing it.
     */
    ArrayList<CounterState> pageStates = new ArrayList<CounterState>();
    private PopupWindow moreMenu;
    private Dialog resumeDialog, exitDialog;
    /**
     * Progress returned by REQUEST_LOAD_ERROR_NOTE_ALL; processNum is how far the student got and
     * totalNum is the number of questions.
     */
    private ProgressInfo redoInfo;
    private RelativeLayout nextLayout;
    /**
     * Set by buildPages when any question already has a stored answer. onQuestionsLoaded uses it
     * to open the last page when no unanswered question was found.
     */
    private boolean hasSavedAnswer;
    /**
     * The ten per-type lists from groupByType, in questionType order 0 to 9.
     */
    private List pageGroups;
    private String competitionId;
    /**
     * Created only in the normal modes and always added as the final pager page.
     */
    private BaseSubFragment answerSheetFragment;
    /**
     * scheduleTimer sets this to 1.
     */
    int timerState = 4;
    /**
     * True only in timed mode, as set in readArguments. It makes tickTimer count down and submit
     * at zero, and makes onGet start the clock at the time limit.
     */
    boolean countDown = false;
    /**
     * Counts read by showExitDialog to fill the score dialog.
     */
    int answerCount = 0, wrongCount = 0, blankCount = 0, rightCount = 0;
    boolean resumeTimer = false;
    /**
     * -1 means no resume position has been chosen yet. buildPages sets it to the pager index of
     * the first unanswered question, and goToPage updates it on every navigation.
     */
    int currentPage = -1;
    int lastSelectedPage = 0;
    /**
     * onGet appends each loaded list to this one, so a second successful load adds to the pages
     * instead of replacing them.
     */
    List questionList = new ArrayList();
    private HomeworkInfo homeworkDetail;
    /**
     * Rebuilt by every buildPages call. goToPage, onClick, saveErrorAnswer, checkRedoFinish and
     * onActivityResult all read it and need a completed load first.
     */
    FragmentListPagerAdapter pagerAdapter;
    private int currentSubIndex = -1;

    /**
     * A 1-based page number; onQuestionsLoaded selects targetPage - 1 when jumpToLast is set.
     */
    int targetPage;
    private boolean goFirstPage = false;
    /**
     * These four strings are filled from the submit response and posted together in a
     * HomeworkRefreshEvent.
     */
    private String correctRate;
    private String summaryText;
    private String summaryDetail;
    private String scoreText;

    /**
     * Listener objects hold this fragment and are created once per fragment instance.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new DoHomeworkPageChangeListener(this);

    private BroadcastReceiver actionReceiver = new DoHomeworkReceiver(this);

    private ViewPager.OnPageChangeListener questionPageListener = new QuestionPageListener(this);

    Handler handler = new CountdownHandler(this);

    /**
     * onResumeImpl schedules the tick task only while this is false.
     */
    private boolean timerStarted = false;

    /**
     * Filled from scoreOver of the submit response in onGet.
     */
    ItemPair homeworkReport;
    /**
     * Registered in registerReceivers for CLOSE_SYSTEM_DIALOGS, which the platform sends when
     * system dialogs are dismissed, such as on a Home press.
     */
    private BroadcastReceiver systemDialogReceiver = new SystemDialogReceiver(this);
    /**
     * resultEndTime receives awardScore and resultTime receives consuming from the submit
     * response.
     */
    long resultEndTime;
    long resultTime;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Enables the slide gesture of the base fragment and routes its events to a
        // DoHomeworkPageTouchListener.
        setSlideable(true);
        setSlideListener(new DoHomeworkPageTouchListener(this));
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_do_homework, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Order matters: receivers go first, readArguments must run before initViews because
        // initTopBar reads doMode, and loadByMode comes last because its results fill viewPager
        // and nextLayout.
        registerReceivers();
        readArguments();
        initViews(view);
        loadByMode();
    }

    @Override
    public void onFailure(Throwable ex) {
        super.onFailure(ex);
        ex.printStackTrace();
    }

    /**
     * 标题栏
     */
    final void initTopBar() {
        // The cast assumes the UI helper of this fragment is a BlockadePageHelper.
        CustomTitleBar header = ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget();
        header.setMoreIconAction(R.drawable.icon_more, new DoHomeworkClickListener(this));

        // Only the two normal modes show the clock. timerView is looked up just once, so the
        // second initTopBar call from onGet does not reset a running clock; it does register the
        // more icon action again.
        if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode() || doMode == AnswerMode.NORMAL.getCode()) {
            header.findViewById(R.id.timer_layout).setVisibility(View.VISIBLE);
            if (timerView == null) {
                timerView = (TextView) header.findViewById(R.id.homework_timer);
                resetTimerView();
            }
        }

    }

    final void loadQuestions() {
        // A mode matching none of the branches keeps code 10, which equals REQUEST_LOAD_HOMEWORK,
        // with homeworkId as the id.
        int requestCode = 10;
        String id = homeworkId;

        if (doMode == AnswerMode.NORMAL.getCode()) {
            requestCode = REQUEST_LOAD_HOMEWORK;
            id = homeworkId;
        } else if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            requestCode = REQUEST_LOAD_ACTIVITY;
            id = competitionId;
        } else if (doMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode()) {
            requestCode = REQUEST_LOAD_WRONG_HOMEWORK;
            id = homeworkId;
        } else if (doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode()) {
            requestCode = REQUEST_LOAD_WRONG_HOMEWORK_WITHOUT_ANSWER;
            id = lastErrorAnswerId;
        } else if (doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode()) {
            requestCode = REQUEST_LOAD_NEW_HOMEWORK;
            id = lastErrorAnswerId;
        }

        // The id travels as items[0] and is read back in onProcess to build the URL; the page
        // argument is always 1.
        loadData(requestCode, 1, id);
    }

    @SuppressWarnings("deprecation")
    private void showEmptyDialog() {
        // Any dialog already held in pendingDialog is dismissed first, so only one dialog shares
        // that field at a time.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        // Shows "no questions yet" with a single confirm button handled by ExitConfirmListener.
        pendingDialog = DialogHelper.createDetailDialog(getActivity(),
                -1,
                "暂无题目",
                "",
                null,
                "确定",
                new ExitConfirmListener(this));
        pendingDialog.show();
    }

    //判断是否是错题方式过来的
    final boolean isErrorRedoMode() {
        // True for the three redo modes. They clear local answers on exit, always reopen at the
        // first page after loading, and skip the answer sheet.
        return doMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode() ||
                doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() ||
                doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode();
    }

    final boolean isErrorNoteMode() {
        // A subset of isErrorRedoMode: only the two error-note modes, not the homework redo mode.
        return doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode()
                || doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode();
    }

    /**
     * 显示更多的popupwindow
     */
    @SuppressWarnings("deprecation")
    final void showMoreMenu() {
        // A menu that is still open is dismissed so repeated taps never stack popups.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }

        View menu = getInflater().inflate(R.layout.layout_do_homework_menu, null, false);
        // The sound, setting, divider and screen-recording items are hidden. Draft, report wrong
        // and hide stem options are routed to onClick.
        menu.findViewById(R.id.more_menu_sound).setVisibility(View.GONE);
        menu.findViewById(R.id.more_menu_setting).setVisibility(View.GONE);
        menu.findViewById(R.id.divider_line).setVisibility(View.GONE);
        menu.findViewById(R.id.more_menu_stop_record_screen).setVisibility(View.GONE);
        menu.findViewById(R.id.more_menu_record_screen).setVisibility(View.GONE);

        menu.findViewById(R.id.more_menu_texture).setOnClickListener(this);
        menu.findViewById(R.id.more_menu_report_wrong).setOnClickListener(this);
        menu.findViewById(R.id.more_menu_invisble_line).setVisibility(View.VISIBLE);
        menu.findViewById(R.id.more_menu_invisble_part).setVisibility(View.VISIBLE);
        menu.findViewById(R.id.more_menu_invisble_part).setOnClickListener(this);

        // The final argument makes the popup focusable, so it takes key and touch input while
        // shown.
        moreMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        moreMenu.setOutsideTouchable(true);
        // A background drawable is set so that outside touches close the popup on older platform
        // versions.
        moreMenu.setBackgroundDrawable(new BitmapDrawable());

        int titleWidth = UIUtils.getScreenWidth(getActivity()) / 2;
        // getWidth returns the width passed to the constructor, WRAP_CONTENT (-2), not a measured
        // size. On a 1080 px wide screen, xOff is therefore 540 - (-1) = 541.
        int xOff = titleWidth - moreMenu.getWidth() / 2;
        moreMenu.showAsDropDown(getView().findViewById(R.id.titlebar_more_btn), xOff, 34);

        // The activity window is dimmed to 70 percent opacity while the menu is open.
        // PopupDismissListener is attached to the dismiss event.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        moreMenu.setOnDismissListener(new PopupDismissListener(this));


    }

    @Override
    public void finish() {
        // A confirmation is shown only in the normal modes and only when a local homework row
        // exists; every other case leaves at once through exitPage.
        HomeworkItem tItem = ((HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class)).findByHomeworkId(homeworkId);
        if ((doMode == AnswerMode.NORMAL.getCode() || doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) && tItem != null) {
            if (pendingDialog != null && pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                // Timed mode warns that quitting midway uses up one answering attempt, with exit
                // and continue buttons handled by BaikeDialogListener.
                pendingDialog = DialogHelper.createDetailDialog(getActivity(),
                        R.drawable.ic_dialog_exit,
                        "",
                        "中途退出消耗1次答题机会",
                        "退出",
                        "做题",
                        new BaikeDialogListener(this));
                pendingDialog.show();
            } else {
                // Normal mode asks the student to confirm leaving homework that has not been
                // submitted.
                pendingDialog = DialogHelper.createDetailDialog(getActivity(),
                        -1,
                        "",
                        "作业未提交,确定要退出答题吗?",
                        "取消",
                        "确定",
                        new QuitDialogListener(this));

                // These listeners are set before show(), so they apply to this showing.
                CancelTimerOnShowListener timerListener = new CancelTimerOnShowListener(this);
                pendingDialog.setOnShowListener(timerListener);
                pendingDialog.setOnCancelListener(timerListener);

                pendingDialog.show();

            }
        } else {
            // In the redo modes, or when no local homework row exists, the page closes without
            // asking.
            exitPage();
        }

    }

    final void exitPage() {
        // super.finish is called directly so the confirmation in finish is skipped. Local answers
        // are then cleared only for the redo and timed modes, so ordinary homework keeps its saved
        // answers for the next visit.
        super.finish();
        if (isErrorRedoMode() || doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            clearLocalAnswers();
        }
    }

    private void clearLocalAnswers() {
        // TextUtils.isEmpty covers null and "", and in both cases the rows stored under the key
        // "0" are deleted instead.
        if (!TextUtils.isEmpty(homeworkId)) {
            ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).deleteByHomework(homeworkId);
            ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).deleteByHomeworkId(homeworkId);
        } else {
            ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).deleteByHomework("0");
            ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).deleteByHomeworkId("0");
        }
    }

    final int getElapsedSeconds() {
        // In timed mode the clock counts down from timeLimit, so this is the time used so far. For
        // example, a limit of 600 with the clock at 07:30 gives 600 - 450 = 150. homeworkDetail
        // must already be loaded.
        return homeworkDetail.timeLimit - (elapsedMinutes * 60 + elapsedSeconds);
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, and a TimerTask cannot be scheduled
     * twice. That is why every stop path sets both timer and timerTask to null and every start
     * path recreates them.
     */
    Timer timer;
    private TimerTask timerTask;

    final void startTimer() {
        // The other modes never run a clock.
        if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode() || doMode == AnswerMode.NORMAL.getCode()) {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new CountTickTask(this);
            }

            // Timed mode starts straight from the clock value set in onGet.
            if (countDown) {//百科竞赛
                startTimerTask();
            } else {
                // In count-up mode the clock starts only when a local homework row exists. Without
                // a row nothing is scheduled.
                HomeworkItem tItem = ((HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class)).findByHomeworkId(homeworkId);
                if (tItem != null) {
                    if (tItem.useTime != 0) {
                        //后台退出了，计时到本地暂停的时间
                        elapsedMinutes = tItem.useTime / 60;
                        elapsedSeconds = tItem.useTime % 60;
                        CharSequence s = formatTime(elapsedMinutes) + ":" + formatTime(elapsedSeconds);
                        if (timerView != null) {
                            timerView.setText(s);
                        }
                        scheduleTimer();
                    } else {
                        // A fresh start ticks first after 500 ms and then every 1000 ms.
                        timer.schedule(timerTask, 500, 1000);
                    }
                }
            }
        }
    }

    private void startTimerTask() {
        // new Handler() binds to the Looper of the calling thread, so the status task runs on that
        // thread about when the first tick fires.
        new Handler().postDelayed(new DelayedStatusUpdateTask(this), 500);
        timer.schedule(timerTask, 500, 1000);
    }

    private void scheduleTimer() {
        // Unlike the fresh-start branch in startTimer, this path also sets timerState to 1.
        timerState = 1;
        timer.schedule(timerTask, 500, 1000);
    }

    @SuppressWarnings("deprecation")
    final void showExitDialog() {
        // The array order is right, wrong, blank. The right count is passed as the score.
        int[] data = new int[]{rightCount, wrongCount, blankCount};
        // The score equals rightCount, so the score argument repeats the first array entry.
        int score = data[0];
        int totalCount = redoTotalCount;
        int correctCount = rightCount;
        if (getActivity() != null) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            String leftText = "退出";
            // The right button reads "view analysis" only when every redo question was answered
            // right, for example 5 of 5. Otherwise it reads "continue answering".
            String rightText = correctCount == totalCount ? "查看解析" : "继续作答";
            exitDialog = DialogHelper.createScoreDialog(getActivity(), data, score,
                    totalCount, leftText, rightText, new WrongReportDialogListener(this));
            exitDialog.show();
        }
    }

    @SuppressWarnings("deprecation")
    private void showResumeDialog() {
        if (getActivity() != null) {
            if (resumeDialog != null && resumeDialog.isShowing()) {
                resumeDialog.dismiss();
            }
            // Tells the student the question number reached last time and offers "start over" or
            // "continue". redoInfo must be set, which onGet does before calling this.
            resumeDialog = DialogHelper.createDetailDialog(getActivity(),
                    R.drawable.ic_dialog_redo,
                    "",
                    "上次做到第" + redoInfo.processNum + "题",
                    "从头开始",
                    "继续作答",
                    new RedoDialogListener(this));

            // The dialog cannot be cancelled by Back or by an outside tap, so one of the two
            // choices must be made before loading continues.
            resumeDialog.setCancelable(false);
            resumeDialog.setCanceledOnTouchOutside(false);
            resumeDialog.show();
        }
    }

    private void resetTimerView() {
        elapsedMinutes = 0;
        elapsedSeconds = 0;
        if (timerView != null) {
            timerView.setText(formatTime(elapsedMinutes) + ":"
                    + formatTime(elapsedSeconds));
        }
    }

    final void tickTimer() {
        // The minutes-zero branch handles the last or first minute; the else branch handles larger
        // values. Each call moves the clock by exactly one second.
        if (elapsedMinutes == 0) {
            // 当总时间数以秒计数
            if (elapsedSeconds == 0) {
                // 时间到
                if (timerView != null) {
                    timerView.setText("00:00");
                }
                // At 00:00 a countdown stops both the timer and the task, so this branch runs only
                // once, and the time-up dialog is shown.
                if (countDown) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    showTimeUpDialog();
                } else {
                    // Counting up from 00:00 goes to 1 second and shows "00:01".
                    elapsedSeconds++;
                    if (timerView != null) {
                        timerView.setText("00:0" + elapsedSeconds);
                    }
                }
            } else {
                if (countDown) {
                    // 最后一分钟每秒闪烁
                    blinkTimerView();
                    elapsedSeconds--;
                } else {
                    // Counting up rolls 00:59 over to 01:00. The "0" prefix below covers minutes 0
                    // and 1, the only values possible in this branch.
                    if (elapsedSeconds == 59) {
                        elapsedSeconds = 0;
                        elapsedMinutes++;
                    } else {
                        elapsedSeconds++;
                    }
                }

                if (timerView != null) {
                    if (elapsedSeconds >= 10) {
                        timerView.setText("0" + elapsedMinutes + ":"
                                + elapsedSeconds);
                    } else {
                        timerView.setText("0" + elapsedMinutes + ":0"
                                + elapsedSeconds);
                    }
                }
            }
        } else {
            // 当时间数以分钟计数
            if (elapsedMinutes == 1 && elapsedSeconds == 0) {
                // 倒计时一分钟
                if (countDown) {
                    blinkTimerView();
                }
            }

            if (elapsedSeconds == 0) {
                // A countdown at a whole minute borrows: 05:00 becomes 04:59. Counting up just
                // adds a second, so 05:00 becomes 05:01.
                if (countDown) {
                    elapsedSeconds = 59;
                    elapsedMinutes--;
                } else {
                    elapsedSeconds++;
                }

                if (timerView != null) {
                    if (elapsedMinutes >= 10) {
                        // Minutes of 10 or more need no leading zero. For example, 12 minutes and
                        // 5 seconds shows as "12:05".
                        timerView.setText((elapsedMinutes + ":" + formatTime(elapsedSeconds)));
                    } else {
                        timerView.setText("0" + elapsedMinutes + ":" + formatTime(elapsedSeconds));
                    }
                }
            } else {
                // Between whole minutes a countdown subtracts a second. Counting up adds one and
                // rolls 59 over into the next minute, so 03:59 becomes 04:00.
                if (countDown) {
                    elapsedSeconds--;
                } else if (elapsedSeconds == 59) {
                    elapsedSeconds = 0;
                    elapsedMinutes++;
                } else {
                    elapsedSeconds++;
                }

                if (timerView != null) {
                    // The padding below depends on both fields. For example, 4 minutes 7 seconds
                    // shows as "04:07" and 12 minutes 30 seconds as "12:30".
                    if (elapsedSeconds >= 10) {
                        if (elapsedMinutes >= 10) {
                            timerView.setText((elapsedMinutes + ":" + elapsedSeconds));
                        } else {
                            timerView.setText("0" + elapsedMinutes + ":" + elapsedSeconds);
                        }
                    } else {
                        if (elapsedMinutes >= 10) {
                            timerView.setText((elapsedMinutes + ":0" + elapsedSeconds));
                        } else {
                            timerView.setText("0" + elapsedMinutes + ":0" + elapsedSeconds);
                        }
                    }
                }
            }
        }

    }

    /**
     * Flattens the question list for local storage: each question's options are added before the
     * question itself. For example, a group with three options becomes [o1, o2, o3, group], and a
     * single question adds just itself.
     */
    private List buildQuestionList(List list) {
        List ret = new ArrayList();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ExerciseInfo q = (ExerciseInfo) list.get(i);

            if (q.options != null && q.options.size() > 0) {
                int childCount = q.options.size();
                for (int j = 0; j < childCount; j++) {
                    ret.add(q.options.get(j));
                }
            }
            // In timed mode each question's homeworkId is set to the same "activity_" key that
            // buildPages later uses as homeworkId.
            if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                q.homeworkId = "activity_" + homeworkDetail.questionSetId;
            }
            ret.add(q);
        }
        return ret;
    }

    private void registerReceivers() {

        // Seven app-internal actions go to the local receiver, and the platform
        // CLOSE_SYSTEM_DIALOGS action goes to a global receiver. Both are unregistered in
        // onDestroyImpl.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REDO_DONE_ERROR_QUESTION");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_ACTIVITY_SUBMIT_HOMEWORK");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK");
        BroadcastUtils.registerLocalReceiver(actionReceiver, intentFilter);

        IntentFilter closeSystemDialogFilter = new IntentFilter();
        closeSystemDialogFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerGlobalReceiver(systemDialogReceiver, closeSystemDialogFilter);
    }

    private void blinkTimerView() {
        // Fades out over 500 ms and hands the fade-in to FadeAnimationListener, so one blink fits
        // inside a one-second tick. timerView must be non-null here.
        AlphaAnimation whole1 = new AlphaAnimation(1, 0x00);
        whole1.setDuration(500);
        whole1.setFillAfter(true);

        AlphaAnimation whole2 = new AlphaAnimation(0x00, 1);
        whole2.setDuration(500);
        whole2.setFillAfter(true);
        whole1.setAnimationListener(new FadeAnimationListener(this, whole2));
        timerView.startAnimation(whole1);
    }

    @SuppressWarnings("deprecation")
    private void showTimeUpDialog() {
        if (getActivity() != null) {
            // Both pendingDialog and an older time-up dialog are dismissed so the time-up dialog
            // is the only one showing.
            if (pendingDialog != null && pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            if (timeUpDialog != null && timeUpDialog.isShowing()) {
                timeUpDialog.dismiss();
            }

            // Tells the student that time is up, with a single button to view the result.
            timeUpDialog = DialogHelper.createDetailDialog(getActivity(),
                    R.drawable.ic_timeup,
                    "",
                    "时间到，查看答题结果",
                    "",
                    "查看结果",
                    new BaikeTimeoutDialogListener(this));
            // SubmitOnDismissListener runs whenever the dialog goes away, including after the
            // button closes it.
            timeUpDialog.setOnDismissListener(new SubmitOnDismissListener(this));
            timeUpDialog.show();
        }
    }

    private ApiResult buildSubmitRequest() {
        // Builds the timed-mode submission from every locally stored question of the "activity_"
        // key, answered or not. It returns null when no local questions exist.
        List list = ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).queryByHomework(homeworkId);
        if (list != null && list.size() > 0) {
            String url = ApiUrls.getSubmitHomeworkListUrl();
            JSONObject param = new JSONObject();

            try {
                // The server expects the bare set id, so the prefix is stripped: "activity_42"
                // becomes "42".
                param.put("question_set_id", homeworkId.replace("activity_", "").trim());
                param.put("competetion_id", competitionId);

                JSONArray array = new JSONArray();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    JSONObject q = new JSONObject();
                    ExerciseInfo questionInfo = (ExerciseInfo) list.get(i);
                    q.put("question_id", questionInfo.questionId);
                    q.put("question_type", questionInfo.questionType);
                    // An empty answer is sent as "" so the answer key is always present.
                    if (TextUtils.isEmpty(questionInfo.answer)) {
                        q.put("answer", "");
                    } else {
                        q.put("answer", questionInfo.answer);
                    }
                    q.put("is_right", questionInfo.isAnswerRight() ? 1 : 0);
                    // Every question gets the same consumed value: the total time used from
                    // getElapsedSeconds, not a per-question time.
                    q.put("consumed", getElapsedSeconds());
                    array.put(q);
                }
                param.put("questions", array);
            } catch (Exception e) {
            }

            ApiResult result;
            ApiRequester requester = new ApiRequester();
            result = requester.post(url, param.toString(), new ApiResult());
            return result;
        } else {
            return null;
        }
    }

    private ApiResult buildSubmitHomeworkRequest() {
        // Builds the normal submission from answered questions only. It returns null when nothing
        // is answered, or when the answered count differs from the total.
        List list = ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).queryAnsweredByHomework(homeworkId);
        if (list != null && list.size() > 0) {
            int answerCount = list.size();
            int totalCount = homeworkDetail == null ? 0 : homeworkDetail.totalCount;
            // The check runs only when homeworkDetail is loaded. For example, 8 answered out of 10
            // shows "some homework is not finished yet" and sends nothing.
            if (homeworkDetail != null && answerCount != totalCount) {
                ToastUtils.showToast(getActivity(), "还有作业没有完成");
                return null;
            }
            long time = (long) ((elapsedMinutes * 60 + elapsedSeconds) * 1000);
            // Total clock time is split evenly: 05:00 with 10 answers gives 300000 / 10 = 30000 ms
            // each. answerCount is at least 1 here, so the division is safe.
            long consuming = time / answerCount;
            String url = ApiUrls.getSubmitHomeworkUrl();
            JSONObject param = new JSONObject();
            try {
                param.put("homework_id", homeworkId);
                param.put("mobileBrand", Build.BRAND);
                param.put("mobileVersion", Build.MODEL);
                JSONArray array = new JSONArray();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    JSONObject q = new JSONObject();
                    ExerciseInfo questionInfo = (ExerciseInfo) list.get(i);
                    q.put("question_id", questionInfo.questionId);
                    q.put("question_type", questionInfo.questionType);
                    q.put("is_right", questionInfo.isAnswerRight() ? 1 : 0);
                    q.put("answer", questionInfo.answer);
                    // The per-question time is stored in endTime on the in-memory object and then
                    // sent as consuming.
                    questionInfo.endTime = consuming;
                    q.put("consuming", questionInfo.endTime);
                    array.put(q);
                }
                param.put("questions", array);
            } catch (Exception e) {

            }
            ApiResult result;
            ApiRequester requester = new ApiRequester();
            // The response is parsed as the dowork.homework HomeworkInfo, which is the type onGet
            // casts to for REQUEST_SUBMIT_HOMEWORK.
            result = requester.post(url, param.toString(), new com.cyvorio.wb.student.modules.dowork.homework.HomeworkInfo());
            return result;
        } else {
            return null;
        }
    }

    final String buildSubmitLog() {
        // Builds a trace JSON of the form {"stracedata":{homework_id, questions}} from answered
        // questions, logs it and returns it.
        List list = ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).queryAnsweredByHomework(homeworkId);
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("homework_id", homeworkId);
            JSONArray array = new JSONArray();
            // A null list throws inside the try and is caught and printed. The returned JSON then
            // lacks the stracedata entry.
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ExerciseInfo question = (ExerciseInfo) list.get(i);
                // Questions without both an answer history and a click trace are skipped. The
                // history comes from saveErrorAnswer.
                if (TextUtils.isEmpty(question.savedAnswerBuffer) || TextUtils.isEmpty(question.behaviourBuffer)) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("question_id", question.questionId);
                item.put("saveAnswerStr", question.savedAnswerBuffer);
                item.put("clickOptionStr", question.behaviourBuffer);
                item.put("answer", question.answer);
                item.put("consuming", question.endTime);
                array.put(item);
            }
            params.put("questions", array);
            json.put("stracedata", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("submitHomeworkLog:", json.toString());
        return json.toString();
    }


    final void saveTimerState() {
        // The timer is stopped before the time is read, so no tick can change it between the save
        // and the stop.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        HomeworkTable homeworkTable = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
        HomeworkItem tItem = homeworkTable.findByHomeworkId(homeworkId);
        if (tItem != null) {
            // Saved as total seconds, for example 3 minutes 20 seconds becomes 200, which
            // startTimer reads back on the next start.
            tItem.useTime = elapsedMinutes * 60 + elapsedSeconds;
            homeworkTable.updateHomework(tItem);
        }
    }

    private void readArguments() {
        // getArguments must not be null. Keys that are missing give null for strings and 0 for
        // numbers.
        Bundle bundle = getArguments();
        classId = bundle.getString("class_id");
        homeworkId = bundle.getString("homework_id");

        subjectId = bundle.getString("SUBJECT_ID");
        lastErrorAnswerId = bundle.getString("LAST_ERROR_ANSWER_ID");
        addTime = bundle.getLong("add_time");
        endTime = bundle.getLong("end_time");
        homeworkTitle = bundle.getString("homework_title");
        doMode = bundle.getInt("DO_HOMEWORK_MODE");
        redoTotalCount = bundle.getInt("REDO_TOTAL_QUESTION_COUNT");
        competitionId = bundle.getString("COMPETETION_ID");
        // Only the two normal modes set countDown; the redo modes keep the false default.
        if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            countDown = true;
        } else if (doMode == AnswerMode.NORMAL.getCode()) {
            countDown = false;
        }
    }

    private void setElapsedTime(int elapsedTime) {
        // Splits total seconds into the clock fields: 90 becomes 01:30. onGet passes the time
        // limit in timed mode and 0 otherwise.
        elapsedMinutes = elapsedTime / 60;
        elapsedSeconds = elapsedTime % 60;
        if (timerView != null) {
            timerView.setText(formatTime(elapsedMinutes) + ":"
                    + formatTime(elapsedSeconds));
        }
    }

    @SuppressWarnings("deprecation")
    void showErrorDialog(String errorMsg) {
        // The dialog is shown only while the fragment is attached and visible. Any earlier error
        // dialog is replaced.
        if (getActivity() != null && isVisible()) {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = DialogHelper.createLoadingDialog(getActivity(), errorMsg, new CloseDialogListener(this));
            errorDialog.show();
        }
    }

    private void onQuestionsLoaded(List list) {
        //做过一遍的作业显示上次做题的位置
        if (CollectionUtils.isEmpty(list)) {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("没有题目");
        } else {
            buildPages(list);
            // When saved answers exist and buildPages found no unanswered question, the last page
            // is opened. In the normal modes that page is the answer sheet.
            if (hasSavedAnswer && currentPage == -1 && currentSubIndex == -1) {// 从最后一个界面开始答卷
                currentPage = pagerAdapter.getCount() - 1;
            }
            goToPage(currentPage, currentSubIndex);

            // These overrides run after goToPage: jumpToLast selects targetPage - 1, and
            // goFirstPage or any redo mode goes back to the first page.
            if (jumpToLast) {
                viewPager.setCurrentItem(targetPage - 1);
                jumpToLast = false;
            } else if (goFirstPage || isErrorRedoMode()) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private List groupByType(List list) {

        // Always returns exactly ten lists, including empty ones, and keeps the input order within
        // each type. For example, types [2, 1, 2] for a, b, c give group 1 = [b] and group 2 = [a,
        // c].
        List pageList = new ArrayList();
        // 按题型 0-9 分组
        int[] mInteger = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        int mIntegerLength = mInteger.length;
        for (int i = 0; i < mIntegerLength; i++) {
            List pages = new ArrayList();
            int length = list.size();
            // Questions are grouped by questionType 0 to 9 in that order, so pages follow question
            // type rather than server order. A type outside 0 to 9 falls into no group and gets no
            // page.
            for (int j = 0; j < length; j++) {
                ExerciseInfo info = (ExerciseInfo) list.get(j);
                if (info.questionType == mInteger[i]) {
                    pages.add(info);
                }
            }
            pageList.add(pages);
        }
        return pageList;
    }

    private void loadByMode() {
        // The all-error-notes mode first fetches progress so it can offer to resume. Every other
        // mode loads its questions at once.
        if (doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode()) {
            loadErrorNoteAll();
        } else {
            loadQuestions();
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap first closes the more menu.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
        switch (v.getId()) {
            case R.id.more_menu_texture://草稿
                showFragment((ScratchFragment) Fragment.instantiate(getActivity(), ScratchFragment.class.getName()));
                break;
            case R.id.more_menu_report_wrong://报修

                Bundle bundle = new Bundle();
                // Reporting works only from a question page. On the answer sheet the instanceof
                // check fails and nothing opens.
                Fragment fragment = (Fragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof BaseQuestionFragment) {
                    BaseQuestionFragment curFragment = (BaseQuestionFragment) fragment;
                    ExerciseInfo info = curFragment.loadQuestion();
                    bundle.putString("question_id", info.questionId);
                    showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), bundle));
                }
                break;
            case R.id.more_menu_invisble_part://屏蔽题干选项
                // Broadcasts the current question id so its page can refresh the hidden stem and
                // option parts.
                Intent intent = new Intent();
                Fragment current = (Fragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                if (current instanceof BaseQuestionFragment) {
                    BaseQuestionFragment qFragment = (BaseQuestionFragment) current;
                    ExerciseInfo info = qFragment.loadQuestion();
                    intent.putExtra("questionID", info.questionId);
                    intent.setAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
                    BroadcastUtils.sendLocalBroadcast(intent);
                }

                break;
            default:
                break;
        }
    }

    final void saveErrorAnswer(int position, int questionIndex) {
        try {
            // The cast throws on the answer sheet page, and the catch below absorbs it.
            BaseQuestionFragment fragment = (BaseQuestionFragment) pagerAdapter
                    .getItem(position);
            ExerciseInfo info = fragment.loadQuestion();
            // Only questions with questionType 1 keep an answer history. Any failure is caught and
            // printed, so a missing page or row never reaches the caller.
            if (info == null || info.questionType != 1) {
                return;
            }
            QuestionAnswerTable questionAnswerTable = (QuestionAnswerTable) ServiceManager.getInstance()
                    .getService(QuestionAnswerTable.class);
            QuestionAnswer tAnswer = questionAnswerTable.findAnswer(info.homeworkId,
                    info.questionId);
            QuestionTable questionTable = (QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class);
            ExerciseInfo exerciseInfo = questionTable.findByQuestionAndHomework(info.questionId, info.homeworkId);

            if (tAnswer != null) {

                // The history is a comma-joined list, and an answer is appended only when it
                // differs from the last entry. For example, history "A,B" with answer "B" stays
                // "A,B", while answer "C" gives "A,B,C". An empty history starts as "A".
                if (!TextUtils.isEmpty(tAnswer.saveAnswer)) {
                    String[] answersHistory = tAnswer.saveAnswer.toString().split(",");
                    int count = answersHistory.length;
                    if (!tAnswer.answer.equals(answersHistory[count - 1])) {
                        tAnswer.saveAnswer.append("," + tAnswer.answer);
                    }
                } else {
                    tAnswer.saveAnswer.append(tAnswer.answer);
                }
                if (exerciseInfo != null) {
                    // The history is copied into a fresh savedAnswerBuffer on the question row.
                    // buildSubmitLog reads it back from there.
                    exerciseInfo.savedAnswerBuffer = new StringBuffer();
                    exerciseInfo.savedAnswerBuffer.append(tAnswer.saveAnswer);
                    questionTable.updateQuestion(exerciseInfo);
                }

                questionAnswerTable.updateAnswer(tAnswer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadErrorNoteAll() {
        // No id is passed, because onProcess reads the last error id from preferences for this
        // request.
        loadData(REQUEST_LOAD_ERROR_NOTE_ALL, 1, new Object[0]);
    }

    void checkRedoFinish(int position) {
        // All three must hold: a redo mode, the last pager page selected, and position equal to
        // redoTotalCount. For example, with redoTotalCount 5, position 5 on the last page opens
        // the score dialog.
        if (isErrorRedoMode() && viewPager.getCurrentItem() == (pagerAdapter
                .getCount() - 1) && position == redoTotalCount) {
            showExitDialog();
        }
    }

    private void buildPages(List list) {
        List pages = new ArrayList();
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

        // Every mode groups questions by type, so page order always follows questionType.
        if (doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() ||
                doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode()) {
            pageGroups = groupByType(list);
        } else {
            pageGroups = groupByType(list);
        }
        if (doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            // Switches to the same "activity_" key used by buildQuestionList and by the
            // HomeworkTable row written in onGet. Later table lookups and the submission then find
            // the stored data.
            homeworkId = "activity_" + homeworkDetail.questionSetId;
            classId = "activity_" + homeworkDetail.questionSetId;
        }

        if (pageGroups != null) {
            QuestionAnswerTable answerTable = (QuestionAnswerTable) ServiceManager.getInstance().getService(
                    QuestionAnswerTable.class);
            QuestionTable questionTable = (QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class);
            // Running question number shown on each page. When resuming an error-note session it
            // starts at processNum, so with processNum 7 the first page shows question 8.
            int counte = 0;
            if (redoInfo != null && usePreviousOffset) {
                counte = redoInfo.processNum;
            }

            for (int l = 0; l < pageGroups.size(); l++) {
                List pageList = (List) pageGroups.get(l);
                int count = pageList.size();
                for (int i = 0; i < count; i++) {
                    ExerciseInfo info = (ExerciseInfo) pageList.get(i);

                    // Types 5, 6 and 7 are group questions that share one MultiQuestionFragment
                    // page. The page is numbered after the previous question, and counte then
                    // advances once per option. For example, counte 3 with four options gives page
                    // number 4 and leaves counte at 7.
                    if (info.questionType == 6 || info.questionType == 5 || info.questionType == 7) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("question_page_type", 0);
                        bundle.putSerializable("question", info);
                        bundle.putString("class_id", classId);
                        bundle.putInt("DO_HOMEWORK_MODE",doMode);
                        bundle.putString("COMPETETION_ID",competitionId);
                        bundle.putString("SUBJECT_ID",subjectId);
                        MultiQuestionFragment messageFragment = (MultiQuestionFragment) Fragment.instantiate(
                                getActivity(), MultiQuestionFragment.class.getName(), bundle);

                        messageFragment.setOnPageChangeListener(questionPageListener);
                        messageFragment.setClassId(classId);
                        messageFragment.setHomeworkId(homeworkId);
                        messageFragment.setTotalCount(homeworkDetail.totalCount);
                        messageFragment.setQuestionIndex(counte + 1);
                        pages.add(messageFragment);

                        List options = info.options;
                        if (options != null && !options.isEmpty()) {
                            for (int j = 0; j < options.size(); j++) {
                                ExerciseInfo q = (ExerciseInfo) options.get(j);
                                ++counte;
                                CounterState state = new CounterState();
                                state.setEnabled(true);
                                // count is the index of the page just added and total is the
                                // option index inside it.
                                state.setCount(pages.size() - 1);
                                state.setTotal(j);
                                pageStates.add(state);
                                // A stored answer is copied onto the option and both rows are
                                // written back. The first option without an answer becomes the
                                // resume point, unless one was already chosen.
                                QuestionAnswer answer = answerTable.findAnswer(homeworkId, q.questionId);
                                if (answer != null && !TextUtils.isEmpty(answer.answer)) {
                                    q.answer = answer.answer;
                                    hasSavedAnswer = true;
                                    answerTable.updateAnswer(answer);
                                    questionTable.updateQuestion(q);
                                } else if (currentPage == -1 && currentSubIndex == -1) {
                                    currentPage = state.getCount();
                                    currentSubIndex = j;
                                }
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("question_page_type", 0);
                        bundle.putSerializable("question", info);
                        bundle.putString("class_id", classId);
                        bundle.putInt("DO_HOMEWORK_MODE", doMode);
                        bundle.putString("COMPETETION_ID", competitionId);
                        bundle.putString("SUBJECT_ID", subjectId);
                        SingleQuestionFragment fragment = (SingleQuestionFragment) Fragment.instantiate(
                                getActivity(), SingleQuestionFragment.class.getName(),
                                bundle);
                        fragment.setClassId(classId);
                        fragment.setHomeworkId(homeworkId);
                        // Single pages pre-increment, so the first single question after numbering
                        // 0 shows 1.
                        fragment.setQuestionIndex(++counte);
                        // In the all-error-notes mode the total shown comes from the progress
                        // response when it is present; otherwise it comes from the loaded detail.
                        if (redoInfo != null && doMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode()) {
                            fragment.setTotalCount(redoInfo.totalNum);
                        } else {
                            fragment.setTotalCount(homeworkDetail.totalCount);
                        }

                        pages.add(fragment);

                        CounterState state = new CounterState();
                        // Single pages are marked disabled, unlike the options of a group page.
                        state.setEnabled(false);
                        state.setCount(pages.size() -1);
                        pageStates.add(state);

                        QuestionAnswer answer = answerTable.findAnswer(homeworkId, info.questionId);
                        if (answer != null && !TextUtils.isEmpty(answer.answer)) {
                            info.answer = answer.answer;
                            // homeworkId is set on the question so the question row and its answer
                            // share the key used by the lookups above.
                            info.homeworkId = homeworkId;
                            hasSavedAnswer = true;
                            answerTable.updateAnswer(answer);
                            questionTable.updateQuestion(info);
                        } else if (currentPage == -1 && currentSubIndex == -1) {
                            currentPage = state.getCount();
                            currentSubIndex = 0;
                        }
                    }
                }
            }
            // 答题卡只在正常答题模式下添加
            if (doMode == AnswerMode.NORMAL.getCode() || doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                // Added last so that it sits at getCount() - 1, the index goToPage treats as the
                // answer sheet.
                Bundle bundle = new Bundle();
                bundle.putString("class_id", classId);
                bundle.putString("homework_id", homeworkId);
                bundle.putInt("total_count", homeworkDetail.totalCount);
                bundle.putBoolean("has_title", false);
                bundle.putInt("answer_type", 2);
                bundle.putInt("DO_HOMEWORK_MODE", doMode);
                bundle.putString("COMPETETION_ID", competitionId);
                answerSheetFragment = (BaseSubFragment) Fragment.instantiate(
                        getActivity(), AnswerSheetFragment.class.getName(), bundle);

                pages.add(answerSheetFragment);
            }

        }

        // The adapter is attached only after every page exists. pagerInitializing turns false here
        // and is never set back to true.
        pagerAdapter.setItems(pages);
        viewPager.setAdapter(pagerAdapter);
        pagerInitializing = false;
    }

    private boolean pagerInitializing = true;

    void goToPage(int position, int subIndex) {
        currentPage = position;
        currentSubIndex = subIndex;
        // The last page needs no next button in the normal modes because it is the answer sheet.
        // In other modes the button shows for questionType 1 or 2. A position past the last page
        // changes nothing.
        if (position == (pagerAdapter.getCount() - 1)) {
            if (doMode == AnswerMode.NORMAL.getCode() || doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                nextLayout.setVisibility(View.GONE);
            } else {
                // In the redo modes the last page is a question page, so its type decides whether
                // the next button shows.
                BaseQuestionFragment questionFragment = (BaseQuestionFragment) pagerAdapter.getItem(position);
                ExerciseInfo info = questionFragment.loadQuestion();
                if (info.questionType == 1 || info.questionType == 2) {
                    nextLayout.setVisibility(View.VISIBLE);
                } else {
                    nextLayout.setVisibility(View.GONE);
                }

            }
            viewPager.setCurrentItem(position);
        } else if (position <= (pagerAdapter.getCount() - 1)) {
            int count = 0;
            for (int i = 0; i < position; i++) {
                // The cast relies on every page before position being a question page, which holds
                // because the answer sheet is always added last.
                count += ((BaseQuestionFragment) pagerAdapter.getItem(i)).getQuestionCount();
            }
            BaseQuestionFragment questionFragment = (BaseQuestionFragment) pagerAdapter.getItem(position);
            ExerciseInfo info = questionFragment.loadQuestion();
            if (info.questionType == 1 || info.questionType == 2) {

                // For types 1 and 2 the next button is hidden when the page's question number is
                // beyond its total, for example number 11 of 10.
                if (position > pagerAdapter.getCount() - 2 ||
                        questionFragment.getQuestionIndex() > questionFragment.getTotalCount()) {
                    nextLayout.setVisibility(View.GONE);
                } else {
                    nextLayout.setVisibility(View.VISIBLE);
                }

            } else {
                nextLayout.setVisibility(View.GONE);
            }
            viewPager.setCurrentItem(position);

            Fragment useTimesFragment = (Fragment) pagerAdapter.getItem(position);
            // For a group page with a valid sub index, the inner pager is moved to that
            // sub-question, for example the third option when subIndex is 2.
            if (useTimesFragment != null && useTimesFragment instanceof MultiQuestionFragment && subIndex >= 0) {
                ((MultiQuestionFragment) useTimesFragment).setCurrentPage(subIndex);
            }
        }
    }

    private void initViews(View view) {

        initTopBar();
        getTitleBar().setTitle(homeworkTitle);
        viewPager = (ViewPager) view.findViewById(R.id.inner_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Keeps two pages on each side of the current one alive, so nearby question pages keep
        // their state while the student swipes.
        viewPager.setOffscreenPageLimit(2);
        nextLayout = (RelativeLayout) view.findViewById(R.id.next_layout);
        nextLayout.setOnClickListener(new NextQuestionClickListener(this));
    }

    private String formatTime(int time) {
        // Pads values below 10 with a leading zero: 0 gives "00", 7 gives "07", and 12 gives "12".
        // A negative value is returned as plain digits, such as "-1".
        if (time == 0) {
            return "00";
        } else if (time < 10 && time > 0) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    @Override
    public ApiResult onProcess(int type, int page, Object... items) {
        ApiResult result = null;
        if (type == REQUEST_LOAD_ERROR_NOTE_ALL) {
            // The last error id is kept per subject in preferences, and "0" is sent when none is
            // stored.
            String lastErrorId = AppPreferences.getInstance().getString("LAST_ERROR_ID_" + subjectId);
            String url = ApiUrls.getAllRedoProcessNumUrl(TextUtils.isEmpty(lastErrorId) ? "0" : lastErrorId, subjectId);
            result = new ApiRequester().get(url, new ProgressInfo(), -1);
        } else if (type == REQUEST_SUBMIT_HOMEWORK_SHUYU) {
            // Both submit codes hand over to their builders, which can return null when there is
            // nothing to send.
            result = buildSubmitRequest();
        } else if (type == REQUEST_SUBMIT_HOMEWORK) {
            result = buildSubmitHomeworkRequest();
        } else {

            String url = "";
            if (type == REQUEST_LOAD_HOMEWORK) {
                url = ApiUrls.getHomeworkDetailUrl(items[0].toString());
            } else if (type == REQUEST_LOAD_ACTIVITY) {
                url = ApiUrls.getCompetitionQuestionListUrl(items[0].toString());
            } else if (type == REQUEST_LOAD_WRONG_HOMEWORK) {
                url = ApiUrls.getRedoQuestionListUrl(items[0].toString());
            } else if (type == REQUEST_LOAD_NEW_HOMEWORK) {
                url = ApiUrls.getRedoWrongTopicUrl(items[0].toString(), subjectId);
            } else if (type == REQUEST_LOAD_WRONG_HOMEWORK_WITHOUT_ANSWER) {
                url = ApiUrls.getAllRedoWrongTopicUrl(items[0].toString(), subjectId);
            }
            // Every load code is parsed as the base.bean HomeworkInfo. A code not listed above
            // leaves url as "".
            result = (HomeworkInfo) new ApiRequester().get(url, new HomeworkInfo(), -1);
        }
        return result;
    }

    @Override
    public void onGet(int action, int type, ApiResult result) {
        // The content view is shown before any handling, whatever the request was.
        super.showContent();
        if (action == REQUEST_LOAD_ERROR_NOTE_ALL) {
            redoInfo = (ProgressInfo) result;
            // No progress (0) or a finished run (processNum == totalNum) starts without asking,
            // and a total of 0 means nothing to redo. For example, 3 of 10 shows the resume
            // dialog, while 10 of 10 loads at once.
            if (redoInfo.processNum == 0 || redoInfo.processNum == redoInfo.totalNum) {
                if (redoInfo.totalNum == 0) {
                    showEmptyDialog();
                } else {
                    loadQuestions();
                }
            } else {
                showResumeDialog();
            }
        } else if (action == REQUEST_SUBMIT_HOMEWORK_SHUYU) {

            // The timed submission succeeded: a toast reads "submitted successfully", list screens
            // get a change broadcast and a success event is logged.
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE"));
            HashMap<String, String> values = new HashMap<>();
            values.put("result", "success");
            EventLogger.logEvent("r_homework_commit", values);
        } else if (action == REQUEST_SUBMIT_HOMEWORK) {
            com.cyvorio.wb.student.modules.dowork.homework.HomeworkInfo hInfo = (com.cyvorio.wb.student.modules.dowork.homework.HomeworkInfo) result;
            // The response fields are kept on the fragment before HomeworkSubmitTask runs.
            resultTime = hInfo.consuming;
            resultEndTime = hInfo.awardScore;
            homeworkReport = hInfo.scoreOver;

            // After the task starts, four local broadcasts tell other screens to refresh their
            // homework, error-question and blockade lists and report the successful submit.
            new HomeworkSubmitTask(DoHomeworkFragment.this).execute();
            Toast.makeText(getActivity(), "提交作业成功", Toast.LENGTH_SHORT).show();
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.rc.action_errorquestion_list_change"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_SUCCESS"));
            HashMap<String, String> values = new HashMap<>();
            values.put("result", "success");
            EventLogger.logEvent("r_homework_commit", values);

            //EventBus保存返回MainFragment传入的数据
            correctRate = HtmlUtils.toPercentString(hInfo.plus + "") + "%";
            summaryText = hInfo.sequenceCount;
            summaryDetail = hInfo.finishQuestions;
            scoreText = HtmlUtils.toPercentString(hInfo.averageRight + "");
            EventBus.getDefault().post(new HomeworkRefreshEvent(correctRate, summaryText, summaryDetail, scoreText));
        } else {
            // homeworkDetail is assigned even when the result is not available, so the code below
            // always works with the latest response.
            homeworkDetail = (HomeworkInfo) result;
            if (result.isAvailable()) {
                // A timed load writes a local homework row under the "activity_" key with the time
                // limit. finish and saveTimerState look the row up by that key.
                if (action == REQUEST_LOAD_ACTIVITY) {//百科竞赛
                    HomeworkTable homeworkTable = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
                    HomeworkItem homeworkItem = new HomeworkItem();
                    homeworkItem.homeworkId = "activity_" + homeworkDetail.questionSetId;
                    homeworkItem.title = "百科知识竞赛";
                    homeworkItem.questionType = "1";//百科知识竞赛用1标示
                    homeworkItem.timeLimit = homeworkDetail.timeLimit;
                    homeworkTable.mergeAll(java.util.Collections.singletonList(homeworkItem));
                }
                // Only the normal and timed loads store questions locally; the redo loads go
                // straight to the pages.
                if (action == REQUEST_LOAD_HOMEWORK || action == REQUEST_LOAD_ACTIVITY) {//加载作业题目
                    ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).saveList(buildQuestionList(homeworkDetail.questionList));
                }
            }
            // Called again now that the detail is loaded. Because timerView is already set, the
            // clock is not reset here; setElapsedTime sets its start value next.
            initTopBar();

            if (countDown) {
                // A countdown starts at the full limit, for example 300 seconds shows 05:00.
                // Counting up starts at 00:00.
                setElapsedTime(homeworkDetail.timeLimit);
            } else {
                setElapsedTime(0);
            }
            if (CollectionUtils.isEmpty(homeworkDetail.questionList)) {
                // The empty dialog appears only if no earlier load added questions.
                if (questionList.isEmpty()) showEmptyDialog();
            } else {
                questionList.addAll(homeworkDetail.questionList);
                onQuestionsLoaded(questionList);
                HashMap<String, String> values = new HashMap<>();
                values.put("result", "success");
                EventLogger.logEvent("r_homework_detail_get", values);
            }
        }
    }

    @Override
    public void onGet(int action, int type, ApiResult result, Object... params) {
        // Defers to the base class for the variant that also carries the request parameters.
        super.onGet(action, type, result, params);
    }

    @Override
    public void onFail(int action, int type, ApiResult result) {
        super.onFail(action, type, result);

        //不管哪种情况，只要提交失败，发个广播
        if (action == REQUEST_SUBMIT_HOMEWORK) {
            Intent intent = new Intent();
            intent.setAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_FAIL");
            intent.putExtra("rawResult", result.getRawResult());
            BroadcastUtils.sendLocalBroadcast(intent);
        } else {
            HashMap<String, String> values = new HashMap<>();
            values.put("result", "fail");
            EventLogger.logEvent("r_homework_detail_get", values);
        }

    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Both receivers from registerReceivers are released, and the clock is stopped without
        // saving the elapsed time.
        BroadcastUtils.unregisterLocalReceiver(actionReceiver);
        BroadcastUtils.unregisterGlobalReceiver(systemDialogReceiver);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();

        // Recreates the timer and task if a stop path had set them to null, and then schedules
        // them through scheduleTimer.
        if (!paused && resumeTimer) {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new CountTickTask(this);
            }
            if (!timerStarted) {
                scheduleTimer();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the fragment on the current page, so pagerAdapter must already be
        // built.
        Fragment fragment = (Fragment) pagerAdapter
                .getItem(viewPager.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
