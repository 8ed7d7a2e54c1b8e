/*
 * Shows a compound question: the stem HTML sits in a web view inside a FramesetLayout, and a view
 * pager holds one child question page per sub-question. onViewCreatedImpl runs in a fixed order.
 * The base class loads the question, then the receiver is registered, the arguments are read and
 * the views are found, because initViews needs all of these to build the pages. Each child is a
 * DoQuestionFragment for page type 0 and an AnalyzeQuestionFragment otherwise, and receives copies
 * of the parent's arguments and state. The flags scrolled, answering, hasFrame and loaded,
 * together with visibleToUser, decide in updateChartVisibility whether a loading indicator shows;
 * onDestroyImpl resets the first four.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.easemob.util.DensityUtil;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.modules.analyze.AnalyzeQuestionFragment;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoQuestionFragment;
import com.cyvorio.wb.student.widgets.DispatcherViewPager;
import com.cyvorio.wb.student.widgets.DispatcherWebView;
import com.cyvorio.wb.student.widgets.FramesetLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiQuestionFragment extends BaseQuestionFragment {

    private FramesetLayout frameLayout;
    DispatcherWebView webView;
    DispatcherViewPager pager;

    List questions;
    int currentPage = 0;
    ViewPager.OnPageChangeListener pageChangeListener;
    private boolean showWrong;
    private boolean showSubject;
    /**
     * Shadows the base class's classId. It goes into each child's "class_id" argument, while the
     * child's setClassId gets the base value from getClassId.
     */
    private String classId;
    private QuestionPagerAdapter pagerAdapter;
    private String studentId;
    private String homeworkTitle;
    private long homeworkTime;
    private int pageType2;
    int pendingIndex = 0;
    /**
     * State flags read by updateChartVisibility and reset in onDestroyImpl.
     */
    boolean scrolled = false;
    boolean answering = false;
    ArrayList fragmentList;
    boolean hasFrame = false;
    boolean loaded = false;
    private String questionId;
    private boolean visibleToUser = false;
    private int homeworkMode = AnswerMode.NORMAL.getCode();

    private String competitionId;
    private String subjectId;

    /**
     * Shows the loading view only while the parent's own loading view is hidden and this page is
     * visible to the user. With a frame, it also needs no answering, no loaded content and a
     * collapsed frame, and is placed 260dp from the top. Without a frame, it needs no scrolling
     * and no answering. The parent must be a BaseUIFragment.
     */
    final void updateChartVisibility() {
        Fragment parent = getParentFragment();
        BaseUIFragment realParent = (BaseUIFragment) parent;
        if (realParent.getLoadingView().getVisibility() != View.VISIBLE) {
            if (visibleToUser) {
                if (hasFrame) {
                    if (!answering && !loaded && getLoadingView() != null) {
                        if (!frameLayout.isExpanded()) {
                            if (getLoadingView().getVisibility() != View.VISIBLE) {
                                getLoadingView().setTopMargin(DensityUtil.dip2px(getActivity(), 260));
                                getLoadingView().showLoading();
                            }
                        }
                    }
                } else if (!scrolled && !answering && getLoadingView() != null) {
                    if (getLoadingView().getVisibility() != View.VISIBLE) {
                        getLoadingView().showLoading();
                    }
                }
            }
        }
    }

    /**
     * Replaces the loading view with content if there is one, then broadcasts the finished action
     * with this page's question index as a string.
     */
    final void onQuestionLoaded() {
        if (getLoadingView() != null) {
            showContent();
        }
        ImageUtils2.broadcastQuestionIndex(
                "com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED", getQuestionIndex() + "");
    }

    /**
     * Created with the fragment, registered on each view creation and unregistered in
     * onDestroyViewImpl.
     */
    private BroadcastReceiver resultReceiver = new MultiQuestionReceiver(this);

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_MULTIQUESTION_DELETE");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
        BroadcastUtils.registerReceiver(resultReceiver, intentFilter);
    }

    /**
     * Page type defaults to 2 when absent. DO_HOMEWORK_MODE is read with no default, so a missing
     * value gives 0 and replaces the field's initial AnswerMode.NORMAL code.
     */
    private void readArguments() {
        pageType2 = getArguments().getInt("question_page_type", 2);
        showWrong = getArguments().getBoolean("show_wrong", false);
        showSubject = getArguments().getBoolean("show_subject", false);
        classId = getArguments().getString("class_id");
        studentId = getArguments().getString("student_id");
        homeworkTitle = getArguments().getString("homework_title");
        homeworkTime = getArguments().getLong("homework_time");
        questionId = getArguments().getString("question_id");
        homeworkMode = getArguments().getInt("DO_HOMEWORK_MODE");

        competitionId = getArguments().getString("COMPETETION_ID");
        subjectId = getArguments().getString("SUBJECT_ID");
    }

    /**
     * Needs findViews and readArguments done and the question loaded. The pager saves no state and
     * keeps two pages alive on each side of the current one. The stem loads from
     * question.questionContent and questions is filtered before the pages are built. Last,
     * currentPage is applied, which setCurrentPage may have set earlier.
     */
    final void initViews() {
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        pager.setSaveEnabled(false);
        pager.setOnPageChangeListener(pageListener);
        pager.setOffscreenPageLimit(2);
        webView.attachFragment(this);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MultiQuestionWebClient(this));
        questions = filterQuestions();
        evalScript(webView, question.questionContent, "暂无题干");
        buildPages();
        pager.setCurrentItem(currentPage);
    }

    /**
     * With showWrong on, keeps only options whose correctScore is 0 or 1; e.g. scores 0, 2, 1 keep
     * the first and third. Otherwise it returns question.options as is, which may be null.
     */
    final List filterQuestions() {
        List options;
        if (showWrong && question.options != null) {
            options = new ArrayList<>();
            for (ExerciseInfo payload : (List<ExerciseInfo>) question.options) {
                if (payload.correctScore != 0 && payload.correctScore != 1) {
                    continue;
                } else {
                    options.add(payload);
                }
            }
        } else {
            options = question.options;
        }
        return options;
    }

    /**
     * Repeats the showWrong filter on question.options and, for page type 3 with a questionId,
     * keeps only the option with that id. When there are no options, nothing is built and no
     * adapter is set.
     */
    final void buildPages() {
        List<BaseQuestionFragment> items = new ArrayList<>();
        List options = question.options;
        if (options != null && options.size() != 0) {
            for (int index = 0; index < options.size(); index++) {
                ExerciseInfo option = (ExerciseInfo) options.get(index);
                if (showWrong) {
                    if (option.correctScore == 0 || option.correctScore == 1) {
                    } else {
                        continue;
                    }
                }
                if (pageType2 == 3) {
                    if (!TextUtils.isEmpty(questionId)) {
                        if (!questionId.equals(option.questionId)) {
                            continue;
                        }
                    }
                }
                Bundle params = new Bundle();
                params.putSerializable("question", option);
                params.putSerializable("question_parent", question);
                if (!TextUtils.isEmpty(studentId)) {
                    params.putString("student_id", studentId);
                }
                // Read again with no default, so a missing type gives the children 0 even though
                // pageType2 defaulted to 2.
                params.putInt("question_page_type", getArguments().getInt("question_page_type"));
                params.putBoolean("has_scroller", true);
                params.putString("class_id", classId);
                params.putString("homework_title", homeworkTitle);
                params.putLong("homework_time", homeworkTime);
                params.putBoolean("show_wrong", showWrong);
                params.putBoolean("show_subject", showSubject);
                params.putInt("DO_HOMEWORK_MODE", homeworkMode);
                params.putString("COMPETETION_ID", competitionId);
                params.putString("SUBJECT_ID", subjectId);
                BaseQuestionFragment baseQuestionFragment = (BaseQuestionFragment) Fragment.instantiate(getActivity(),
                        (pageType2 == 0 ? DoQuestionFragment.class : AnalyzeQuestionFragment.class).getName(), params);
                // A page counts as answered when its option has chapters or rules.
                boolean finished = (option.hasChapters() || option.hasRules());
                baseQuestionFragment.setListener(new MultiVisibilityCallback(this));
                baseQuestionFragment.setProgress(pageType2);
                baseQuestionFragment.setAnswered(finished);
                baseQuestionFragment.setClassId(getClassId());
                baseQuestionFragment.setHomeworkId(getHomeworkId());
                baseQuestionFragment.setTotalCount(getTotalCount());
                // Uses the position in the unfiltered list, so skipped options leave gaps:
                // starting at index 5 with options 0 and 2 kept, the pages get 5 and 7.
                baseQuestionFragment.setQuestionIndex(getQuestionIndex() + index);
                baseQuestionFragment.setScore(option.correctScore);
                items.add(baseQuestionFragment);
            }
            pagerAdapter.setItems(items);
            pager.setAdapter(pagerAdapter);
        }
    }

    private void findViews(View parent) {
        frameLayout = (FramesetLayout) parent.findViewById(R.id.frameLayout);
        webView = (DispatcherWebView) parent.findViewById(R.id.webview);
        pager = (DispatcherViewPager) parent.findViewById(R.id.pager);
    }

    /**
     * Counts the filtered list and gives 0 before initViews, unlike the base class's minimum of 1.
     */
    @Override
    public int getQuestionCount() {
        return questions == null ? 0 : questions.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Filters lazily if needed; currentPage must lie within the filtered list.
     */
    public ExerciseInfo getCurrentQuestion() {
        if (questions == null) {
            questions = filterQuestions();
        }
        return (ExerciseInfo) questions.get(currentPage);
    }

    /**
     * False until the adapter exists.
     */
    public boolean isLastPage() {
        return pagerAdapter != null && currentPage == pagerAdapter.getCount() - 1;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener callback) {
        pageChangeListener = callback;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        registerReceiver();
        readArguments();
        findViews(view);
        initViews();
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.frag_multi_question, null);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterReceiver(resultReceiver);
    }

    /**
     * Clears the loading-state flags that updateChartVisibility reads.
     */
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        scrolled = false;
        answering = false;
        hasFrame = false;
        loaded = false;
    }

    /**
     * If the view does not exist yet, the value waits for initViews; otherwise it is applied to
     * the pager at once.
     */
    public void setCurrentPage(int index) {
        currentPage = index;
        if (pager != null) {
            pager.setCurrentItem(currentPage);
        }
    }

    /**
     * Created at construction so initViews can attach it.
     */
    private ViewPager.OnPageChangeListener pageListener = new MultiPageChangeListener(this);

    /**
     * Forwards the result to the page currently shown; the adapter must already exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pagerAdapter.getItem(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stored for updateChartVisibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }
}
