/*
 * Shows a homework's questions for review in a ViewPager. Each plain question gets one page, and
 * each composite question of type 5, 6 or 7 gets one MultiQuestionFragment page. After the view is
 * created, the fragment reads its arguments and registers a receiver for page broadcasts. It then
 * either loads the homework detail through onProcess and onGet, or, in timer or blockade mode,
 * builds the homework from the "question_group" argument. setupPages turns the question list into
 * child fragments plus CounterState entries and picks the start page from questionId. goToPage
 * then records the selected page and sub-question and may open a voice tip.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.HomeworkInfo;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CounterState;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业解析界面
 */
public class AnalyzeHomeworkFragment extends BaseUIFragment implements View.OnClickListener {
    /**
     * 学生ID
     */
    private String studentId;
    /**
     * 作业ID
     */
    private String homeworkId;
    /**
     * Question to open first; isSameId matches it case-insensitively to set the start page, and
     * with questionPageType 3 an exact match also limits which pages are built.
     */
    private String questionId;
    private String classId;
    private HomeworkInfo homework;
    /**
     * Ten lists, one per questionType 0 to 9, rebuilt by each setupPages run.
     */
    private List groupedQuestions;

    private HurdleDetailResult questionItemList;
    /**
     * Index into the current adapter's fragment list; setupPages does not reset it, so a run with
     * no matching questionId keeps the earlier value.
     */
    int currentPage;
    /**
     * readArguments overwrites this default with the "DO_HOMEWORK_MODE" argument, which reads as 0
     * when absent.
     */
    private int mode = AnswerMode.NORMAL.getCode();
    /**
     * -1 when the argument is absent; -1 gives child fragments page type 1 and any other value
     * gives 3.
     */
    private int questionPageType;
    private String homeworkTitle;
    private long homeworkTime;
    /**
     * When true, only items and options whose correctScore is 0 or 1 get pages.
     */
    private boolean showWrong;
    /**
     * When true, composite types 5, 6 and 7 are skipped entirely.
     */
    private boolean showSubject;
    private PopupWindow filterPopup;
    ViewPager viewPager;
    QuestionPagerAdapter pagerAdapter;
    /**
     * One CounterState per shown sub-question or plain question: count is the page index, total
     * the sub-position within a composite, and enabled is true only for composite entries.
     * setupPages only appends, so a rebuild must clear it first, as onClick does.
     */
    ArrayList pageItems = new ArrayList<>();

    /**
     * Sub-question index inside a MultiQuestionFragment page; goToPage stores whatever it is
     * given, and a value of -1 or below makes setupPages drop every composite page.
     */
    private int currentSubPosition = 0;
    /**
     * Set only when a composite option matches questionId.
     */
    int currentSubIndex = 0;

    /**
     * Given to each MultiQuestionFragment for its own sub-page changes, while pageListener watches
     * the outer ViewPager.
     */
    private ViewPager.OnPageChangeListener multiPageListener = new PageChangeListener(this);

    private ViewPager.OnPageChangeListener pageListener = new AnalyzePageChangeListener(this);
    /**
     * Handles the goto-page and question-loaded actions; registered in onViewCreatedImpl and
     * unregistered in onDestroyImpl.
     */
    private BroadcastReceiver actionReceiver = new HomeworkPageReceiver(this);

    /**
     * The result of setupPages is ignored here, so the delayed SelectPageRunnable is posted 200 ms
     * later even when no page was built.
     */
    private void showQuestions(List items) {
        setupPages(items, showWrong);
        TaskRunner.postDelayed(new SelectPageRunnable(this), 200L);
    }

    private boolean isTimerMode() {
        return mode == AnswerMode.NORMAL_WITH_TIMER.getCode();
    }

    /**
     * A first pass counts gradeable entries, with correctScore 0 or 1. A childless item counts
     * itself, and an item with options counts each option instead. For example, A with options
     * scored 1, 2 and 0 plus a childless B scored 0 gives totalCount 3, which every page receives
     * through setTotal. Returns false when nothing is shown; the pager then keeps its old adapter
     * while the pagerAdapter field already holds the new, empty one.
     */
    private boolean setupPages(List items, boolean showWrongQuestion) {
        int totalCount = 0;

        for (int i = 0; i < items.size(); i++) {
            ExerciseInfo item = (ExerciseInfo) items.get(i);
            List subItems = item.options;

            if (CollectionUtils.isEmpty(subItems)) {
                if (item.correctScore == 0 || item.correctScore == 1) {
                    totalCount++;
                }
            }
            else {
                for (int j = 0; j < subItems.size(); j++) {
                    ExerciseInfo subItem = (ExerciseInfo) subItems.get(j);

                    if (subItem.correctScore == 0 || subItem.correctScore == 1) {
                        totalCount++;
                    }
                }
            }
        }

        List fragments = new ArrayList<>();
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        // Grouping fixes page order by questionType 0 to 9. Items with any other type get no page.
        groupedQuestions = groupQuestionsByType(items);

        if (groupedQuestions == null) {
            return false;
        }

        int count = 0;
        // activities is emptied on every run and, in wrong-only mode, refilled with the 1-based
        // number of each shown question.
        App application = (App) getActivity().getApplication();
        application.activities.clear();

        for (int j = 0; j < groupedQuestions.size(); j++) {
            List groupItems = (List) groupedQuestions.get(j);

            for (int i = 0; i < groupItems.size(); i++) {
                ExerciseInfo item = (ExerciseInfo) groupItems.get(i);

                // Composite question: one fragment for the whole item, with one CounterState per
                // option.
                if (item.questionType == 6 || item.questionType == 5 || item.questionType == 7) {
                    if (showSubject) {
                        continue;
                    }
                    Bundle args = new Bundle();

                    if (questionPageType == -1) {
                        args.putInt("question_page_type", 1);
                    }
                    else {
                        args.putInt("question_page_type", 3);
                    }

                    args.putBoolean("show_wrong", showWrongQuestion);
                    args.putBoolean("show_subject", showSubject);
                    args.putSerializable("question", item);
                    args.putString("student_id", this.studentId);
                    args.putString("class_id", this.classId);
                    args.putString("homework_title", this.homeworkTitle);
                    args.putLong("homework_time", this.homeworkTime);
                    args.putString("question_id", this.questionId);
                    MultiQuestionFragment iQuestionFragment = (MultiQuestionFragment) Fragment.instantiate(getActivity(), MultiQuestionFragment.class.getName(), args);
                    iQuestionFragment.setOnPageChangeListener(multiPageListener);
                    iQuestionFragment.setHomeworkId(this.homeworkId);
                    iQuestionFragment.setTotal(totalCount);
                    iQuestionFragment.setTotalCount(this.homework.totalCount);
                    // count already holds every earlier question, including filtered ones, so
                    // count + 1 is this composite's first number. For example, after two earlier
                    // questions, a composite with three options gets index 3, and count ends at 5.
                    iQuestionFragment.setQuestionIndex(count + 1);
                    int subPosition = 0;
                    boolean exists = false;
                    List subItems = item.options;

                    if (subItems != null && !subItems.isEmpty()) {
                        for (int k = 0; k < subItems.size(); k++) {
                            // count advances before the wrong filter, so numbering stays that of
                            // the full homework.
                            count = count + 1;
                            ExerciseInfo subItem = (ExerciseInfo) subItems.get(k);

                            if (showWrongQuestion && subItem.correctScore != 0 && subItem.correctScore != 1) {
                                continue;
                            }

                            if (showWrongQuestion) {
                                application.activities.add(Integer.valueOf(count));
                            }

                            if (this.questionPageType == 3 && !TextUtils.isEmpty(this.questionId) && subItem.questionId.equals(this.questionId)) {
                                exists = true;
                            }

                            CounterState pageItem = new CounterState();
                            pageItem.setEnabled(true);
                            // Uses fragments.size() before this composite is added, which is the
                            // index its page takes.
                            pageItem.setCount(fragments.size());
                            // subPosition counts only options that passed the filter, so it
                            // indexes the visible sub-pages.
                            pageItem.setTotal(subPosition);
                            pageItems.add(pageItem);

                            if (isSameId(this.questionId, subItem.questionId)) {
                                currentPage = pageItem.getCount();
                                currentSubPosition = subPosition;
                                currentSubIndex = subPosition;
                            }

                            subPosition++;
                        }
                    }

                    // In single-question mode, a composite is kept only if one of its options has
                    // exactly this questionId.
                    if (this.questionPageType == 3 && !TextUtils.isEmpty(this.questionId) && !exists) {
                        continue;
                    }

                    if (currentSubPosition <= -1) {
                        continue;
                    }

                    fragments.add(iQuestionFragment);
                    continue;
                }

                // A childless question also takes its number before any filter.
                count = count + 1;

                if (showWrongQuestion && item.correctScore != 0 && item.correctScore != 1) {
                    continue;
                }

                // The subject filter keeps only questionType 2 among childless items.
                if (showSubject && item.questionType != 2) {
                    continue;
                }

                if (showWrongQuestion) {
                    application.activities.add(Integer.valueOf(count));
                }
                Bundle args = new Bundle();

                if (questionPageType == -1) {
                    args.putInt("question_page_type", 1);
                }
                else {
                    args.putInt("question_page_type", 3);
                }

                // In single-question mode, only the item whose id equals questionId gets a page.
                if (questionPageType == 3 && !TextUtils.isEmpty(this.questionId) && !this.questionId.equals(item.questionId)) {
                    continue;
                }

                args.putSerializable("question", item);
                args.putString("student_id", this.studentId);
                args.putString("question_id", this.questionId);
                args.putString("class_id", this.classId);
                args.putString("homework_title", this.homeworkTitle);
                args.putLong("homework_time", this.homeworkTime);
                args.putBoolean("show_wrong", showWrongQuestion);
                args.putBoolean("show_subject", showSubject);
                args.putInt("DO_HOMEWORK_MODE", this.mode);
                args.putSerializable("question_group", getArguments().getSerializable("question_group"));
                SingleQuestionFragment iQuestionFragment = (SingleQuestionFragment) Fragment.instantiate(getActivity(), SingleQuestionFragment.class.getName(), args);
                // Marked answered when the item has chapters or rules, the same flags that trigger
                // the voice tip.
                iQuestionFragment.setAnswered(item.hasChapters() || item.hasRules());
                iQuestionFragment.setHomeworkId(this.homeworkId);
                iQuestionFragment.setQuestionIndex(count);
                iQuestionFragment.setTotal(totalCount);
                iQuestionFragment.setTotalCount(this.homework.totalCount);
                iQuestionFragment.setScore(item.correctScore);
                fragments.add(iQuestionFragment);

                CounterState pageItem = new CounterState();
                pageItem.setEnabled(false);
                // The fragment was already added, so size minus one is its page index.
                pageItem.setCount(fragments.size() - 1);
                pageItems.add(pageItem);

                if (isSameId(this.questionId, item.questionId)) {
                    currentPage = pageItem.getCount();
                    // A plain question has no sub-pages, so the sub-position resets to 0.
                    currentSubPosition = 0;
                }
            }
        }

        if (fragments.size() <= 0) {
            return false;
        }
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Falls back to the previous currentPage, or 0, when nothing matched questionId.
        viewPager.setCurrentItem(currentPage);
        return true;
    }

    /**
     * Returns a flat list with each item's options placed before the item itself. Example: A with
     * options a1, a2 gives [a1, a2, A]. An empty homeworkId is overwritten in place with the
     * fragment's homeworkId.
     */
    private List flattenQuestions(List items) {
        List questions = new ArrayList<>();

        for (ExerciseInfo item : (List<ExerciseInfo>) items) {
            if (item.options != null && item.options.size() > 0) {

                for (ExerciseInfo subItem : (List<ExerciseInfo>) item.options) {
                    if (TextUtils.isEmpty(subItem.homeworkId)) {
                        subItem.homeworkId = homeworkId;
                    }
                    questions.add(subItem);
                }
            }

            if (TextUtils.isEmpty(item.homeworkId)) {
                item.homeworkId = homeworkId;
            }

            questions.add(item);
        }
        return questions;
    }

    /**
     * The two actions handled by actionReceiver; onDestroyImpl undoes this registration.
     */
    private void registerPageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
        filter.addAction("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED");
        BroadcastUtils.registerReceiver(actionReceiver, filter);
    }

    /**
     * Always returns ten lists in type order 0 to 9, keeping the input order within each type. For
     * example, types [6, 2, 6, 1] give group 1 [4th], group 2 [2nd] and group 6 [1st, 3rd], with
     * the other groups empty.
     */
    private List groupQuestionsByType(List items) {
        ArrayList grouped = new ArrayList();
        int[] types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        for (int j = 0; j < types.length; j++) {
            List typeItems = new ArrayList();

            for (int i = 0; i < items.size(); i++) {
                ExerciseInfo item = (ExerciseInfo) items.get(i);

                if (item.questionType == types[j]) {
                    typeItems.add(item);
                }
            }

            grouped.add(typeItems);
        }
        return grouped;
    }

    @Override
    public void onClick(View v) {
        // Any click first closes the filter popup.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }

        switch (v.getId()) {
            case R.id.tv_homework_filter_text_wrong:
                // Turning the filter on with a graded count of zero shows a toast and flips it
                // back. Any other toggle clears pageItems, rebuilds the pages and jumps to the
                // first page only if the rebuild succeeded. The event is logged in both cases.
                showWrong = !showWrong;
                int wrongCount = ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).countGradedByHomework(homeworkId);

                if (showWrong && wrongCount <= 0) {
                    Toast.makeText(getActivity(), "恭喜你，没有错题！", Toast.LENGTH_SHORT).show();
                    showWrong = false;
                }
                else {
                    pageItems.clear();
                    if (setupPages(homework.questionList, showWrong)) {
                        goToPage(0, 0);
                    }
                }

                EventLogger.logEvent("b_homework_analyze_wrong", null);
                break;
            case R.id.tv_homework_filter_text_report:
                Bundle dialogArgs = new Bundle();
                // Reports the question of the visible pager page; the event is logged whenever the
                // pager has pages, even if that page is not a BaseQuestionFragment.
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());

                    if (fragment instanceof BaseQuestionFragment) {
                        BaseQuestionFragment iQuestionFragment = (BaseQuestionFragment) fragment;
                        ExerciseInfo question = iQuestionFragment.loadQuestion();
                        dialogArgs.putString("question_id", question.questionId);
                        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), dialogArgs));
                    }
                    EventLogger.logEvent("b_homework_report", null);
                }
                break;
            case R.id.tv_homework_filter_text_refresh: {
                Intent data = new Intent();
                // Sends the questionId from the arguments, not the question on the visible page.
                data.putExtra("questionID", questionId);
                data.setAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
                BroadcastUtils.sendBroadcast(data);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds the popup with only the report and refresh entries visible, hiding the wrong, subject
     * and all entries and their separators. The -2 sizes are WRAP_CONTENT.
     */
    final void showFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }

        View popupView = getInflater().inflate(R.layout.layout_homework_filter, null, false);

        TextView filterWrongText = (TextView) popupView.findViewById(R.id.tv_homework_filter_text_wrong);
        filterWrongText.setVisibility(View.GONE);

        popupView.findViewById(R.id.split_line_left).setVisibility(View.GONE);
        popupView.findViewById(R.id.split_line_right).setVisibility(View.GONE);

        View lineView = popupView.findViewById(R.id.line_homework_filter_middle);
        lineView.setVisibility(View.GONE);

        popupView.findViewById(R.id.tv_homework_filter_text_subject).setVisibility(View.GONE);
        popupView.findViewById(R.id.split_line_subject).setVisibility(View.GONE);
        popupView.findViewById(R.id.tv_homework_filter_text_all).setVisibility(View.GONE);

        View reportText = popupView.findViewById(R.id.tv_homework_filter_text_report);
        reportText.setOnClickListener(this);

        View splitLine = popupView.findViewById(R.id.split_line_report);
        splitLine.setVisibility(View.VISIBLE);

        View refreshView = popupView.findViewById(R.id.tv_homework_filter_text_refresh);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setOnClickListener(this);

        filterPopup = new PopupWindow(popupView, -2, -2, true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // getWidth() returns the -2 passed in, so the content is measured to centre the popup
        // under the title; the offset counts from the title's left edge.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View title = getView().findViewById(R.id.titlebar_title);
        int marginLeft = (title.getWidth() - popupView.getMeasuredWidth()) / 2;
        // The popup opens 34 pixels below the title.
        filterPopup.showAsDropDown(title, marginLeft, 34);

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener is attached after the popup is shown.
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        filterPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * An empty or null id never matches; otherwise the match ignores case, and a null value gives
     * false.
     */
    private boolean isSameId(String id, String value) {
        if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(value)) {
            return true;
        }
        return false;
    }

    /**
     * Defaults when an argument is absent: questionPageType -1, both filters false, homeworkTime 0
     * and mode 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        studentId = bundle.getString("student_id");
        homeworkId = bundle.getString("homework_id");
        questionId = bundle.getString("question_id");
        classId = bundle.getString("class_id");
        homeworkTitle = bundle.getString("homework_title");
        homeworkTime = bundle.getLong("homework_time");
        questionPageType = bundle.getInt("question_page_type", -1);
        showWrong = bundle.getBoolean("show_wrong", false);
        showSubject = bundle.getBoolean("show_subject", false);
        mode = getArguments().getInt("DO_HOMEWORK_MODE");
        questionItemList = (HurdleDetailResult) getArguments().getSerializable("question_item_list");
    }

    /**
     * Stores the position and, for a composite page with a non-negative subPosition, selects that
     * sub-page and uses its current question for the voice tip. Otherwise the page's own question
     * is used. The outer ViewPager item itself is not changed here.
     */
    private void goToPage(int page, int subPosition) {
        currentPage = page;
        currentSubPosition = subPosition;
        BaseQuestionFragment iQuestionFragment = (BaseQuestionFragment) pagerAdapter.getItem(page);
        ExerciseInfo question = iQuestionFragment.loadQuestion();
        Fragment fragment = pagerAdapter.getItem(page);

        if (fragment != null && fragment instanceof MultiQuestionFragment && subPosition >= 0) {
            MultiQuestionFragment multiFragment = (MultiQuestionFragment) fragment;
            multiFragment.setCurrentPage(subPosition);
            question = multiFragment.getCurrentQuestion();
            showVoiceTipIfNeeded(question);
        }
        else {
            showVoiceTipIfNeeded(question);
        }
    }

    /**
     * Static entry point so the pager listeners, receiver and refresh task can reach the private
     * goToPage.
     */
    static void selectPage(AnalyzeHomeworkFragment fragment, int page, int subPosition) {
        fragment.goToPage(page, subPosition);
    }

    private void initViews(View rootView) {
        getTitleBar().setTitle("作业解析");
        viewPager = (ViewPager) rootView.findViewById(R.id.bases_pager);
        viewPager.setOnPageChangeListener(pageListener);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Only onGet calls this, so the filter icon is added only for homework loaded from the server.
     */
    private void addTitleAction() {
        BlockadePageHelper helper = (BlockadePageHelper) getUIFragmentHelper();
        helper.getHeaderWidget().setMoreIconAction(R.drawable.blockade_ic_filter, new FilterClickListener(this));
    }

    @Override
    public ApiResult onProcess(int offset, int count, Object... args) {
        // Builds the request URL from the studentId and homeworkId read in readArguments.
        String url = ApiUrls.getAnswerDetailUrl(studentId, homeworkId);
        ApiRequester requester = new ApiRequester();
        HomeworkInfo info = (HomeworkInfo) requester.request(url, new HomeworkInfo(), -1L);

        // An empty homeworkId in the response is replaced by the one from the arguments.
        if (TextUtils.isEmpty(info.homeworkId)) {
            info.homeworkId = homeworkId;
        }

        QuestionTable table = (QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class);
        // flattenQuestions also fills empty homeworkIds on the returned items in place. The flat
        // list is saved to QuestionTable, the same service onClick queries for the graded count.
        List questions = flattenQuestions(info.questionList);
        table.saveList(questions);
        return info;
    }

    @Override
    public void onPreAction(int what, int requestId) {
        super.onPreAction(what, requestId);
    }

    @Override
    public void onGet(int what, int requestId, ApiResult result) {
        super.showContent();
        addTitleAction();
        // The result is the HomeworkInfo returned by onProcess; its questionList becomes the pager
        // pages.
        homework = (HomeworkInfo) result;
        showQuestions(homework.questionList);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarVisible(true);
    }

    @Override
    public void onViewCreatedImpl(View rootView, Bundle savedInstanceState) {
        // readArguments must run before isTimerMode, since mode comes from the arguments, and
        // initViews must run before showQuestions, since setupPages uses viewPager.
        super.onViewCreatedImpl(rootView, savedInstanceState);
        registerPageReceiver();
        readArguments();
        initViews(rootView);

        if (!isTimerMode() && mode != AnswerMode.BLOCKADE.getCode()) {
            loadData(0, 0, new Object[0]);
            return;
        }

        homework = new HomeworkInfo();
        homework.questionList = (List) getArguments().getSerializable("question_group");
        // totalCount here is the number of top-level items; options are not counted.
        homework.totalCount = homework.questionList.size();
        showQuestions(homework.questionList);
    }

    /**
     * Opens the tip when the question has chapters and "shown_voice_answer" is unset, or has rules
     * and "shown_voice_quiz" is unset. Neither preference is written here.
     */
    public void showVoiceTipIfNeeded(ExerciseInfo question) {
        boolean hasShownAnswerVoiceTip = AppPreferences.getBoolean("shown_voice_answer", false);
        boolean forceAnswerVoiceTip = question.hasChapters();
        boolean hasShownQuizVoiceTip = AppPreferences.getBoolean("shown_voice_quiz", false);
        boolean forceQuizVoiceTip = question.hasRules();

        if ((hasShownAnswerVoiceTip || !forceAnswerVoiceTip) && (hasShownQuizVoiceTip || !forceQuizVoiceTip)) {
            return;
        }

        Bundle voiceTipFragmentArgs = new Bundle();
        voiceTipFragmentArgs.putSerializable("question", question);
        BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(getActivity(), AnalyzeVoiceTipFragment.class.getName(), voiceTipFragmentArgs);
        showFragment(subFragment);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Inflates the layout that contains the bases_pager ViewPager looked up in initViews.
        return View.inflate(getActivity(), R.layout.activity_question_list_base, null);
    }

    @Override
    public void onFail(int what, int requestId, ApiResult result) {
        super.onFail(what, requestId, result);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Pairs with registerPageReceiver called from onViewCreatedImpl.
        BroadcastUtils.unregisterReceiver(actionReceiver);
    }
}
