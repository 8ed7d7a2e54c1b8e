/*
 * Shows a composite question: one WebView holds the shared question stem and a second holds an
 * answer card listing its sub-questions. onViewCreatedImpl calls readArguments, initViews,
 * registerReceiver and setupWebViews in that order. setupWebViews depends on the views from
 * initViews and on showWrong from readArguments, because showWrong decides which sub-questions
 * filterQuestions keeps. The answer card receives a JSON list of those sub-questions merged with
 * answers saved in AnswerDao, and gotoNextWhenAnswered rechecks the same answers to choose the
 * next step. Audio is tracked both through a MediaPlayer field and through calls into the page's
 * JavaScript, and the lifecycle callbacks stop or release both.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.data.bean.AnswerItem;
import com.cyvorio.wb.student.base.data.bean.Question;
import com.cyvorio.wb.student.base.data.bean.QuestionOption;
import com.cyvorio.wb.student.base.data.service.AnswerDao;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.widgets.DispatcherWebView;
import com.cyvorio.wb.student.widgets.FramesetLayout;
import com.cyvorio.wb.student.widgets.QuestionDetailWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多元化填写题型父fragment
 */
public class MultiDoQuestionFragment extends BaseQuestionFragment {
    private int currentIndex = 0;
    private FramesetLayout framesetLayout;
    private int pageType;
    private boolean showWrong;
    private boolean showSubject;
    private String classId;
    private String studentId;
    DispatcherWebView webView;
    /**
     * Null until setupWebViews runs. It then holds either a new filtered list or the parent's own
     * subQuestions list.
     */
    private List questionList;
    private int loadCount = 0;
    /**
     * updatePanelVisibility reads these flags, with isFinished and isVisibleToUser, to decide
     * whether to show the loading view.
     */
    boolean panelHidden = false;
    boolean isLocked = false;
    boolean hasSidePanel = false;
    private boolean isFinished = false;
    private boolean isVisibleToUser = false;
    private String homeworkTitle;
    private long homeworkTime;
    private String questionId;
    int doHomeworkMode = DoWorkMode.NORMAL.getValue();
    String competitionId;
    private String subjectId;
    MediaPlayer mediaPlayer;
    /**
     * Gates the release in releaseAudio and the stop and release in stopAndRelease.
     */
    boolean isPlayingAudio;
    QuestionDetailWebView detailWebView;

    ArrayList pendingItems;

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_multiquestion, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        // 读取传递过来的参数
        readArguments();
        // 生成View
        initViews(view);
        // 注册广播
        registerReceiver();
        //设置webview
        setupWebViews();
    }

    final void setupWebViews() {
        // 加载题目详情页
        webView.attachFragment(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "local_obj");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        // With caching off, the stem page is fetched fresh on every load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new PageLoadClient(this));
        // questionList must be set here, before the answer-card loop below reads it.
        questionList = filterQuestions();
        loadQuestionContent(webView, parentQuestion.content, "暂无题干");

        // 加载答题卡
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            QuestionDetailWebView.setWebContentsDebuggingEnabled(true);
        }
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.addJavascriptInterface(new JsBridge(), "local_obj");
        detailWebView.setWebViewClientListener(new GymPkResultClickListener(this));
        // Builds {"questionList":[...]}, one entry per filtered sub-question. For example, the
        // third entry of a non-blank question gets questionIndex "第3道", questionNo 2 and its
        // content. A fill-in-blank parent (type 5) instead labels each entry by blankNo and sends
        // no content.
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < questionList.size(); i++) {
                Question question = (Question) questionList.get(i);
                AnswerItem answerItem = ((AnswerDao) ServiceManager.getInstance().getService(AnswerDao.class)).findAnswer(
                        parentQuestion.homeworkId, question.questionId);
                JSONObject json2 = new JSONObject();
                if (parentQuestion.questionType == 5) {//填空题
                    json2.put("questionIndex", "第" + question.blankNo + "空");
                } else {
                    json2.put("questionIndex", "第" + (i + 1) + "道");
                    json2.put("content", question.content);
                }
                json2.put("questionType", question.questionType);
                json2.put("questionID", question.questionId);
                // questionNo is the position in the filtered list. When showWrong is set it can
                // differ from the position in subQuestions.
                json2.put("questionNo", i);
                JSONArray jsonArray2 = new JSONArray();
                for (int j = 0; j < question.options.size(); j++) {
                    JSONObject json3 = new JSONObject().put("itemCode",
                            ((QuestionOption) question.options.get(j)).itemCode).put("questionItem",
                            ((QuestionOption) question.options.get(j)).itemContent);
                    jsonArray2.put(json3);
                }
                // A saved answer is sent only when it is non-empty, so the page sees unanswered
                // and blank answers the same way.
                if (answerItem != null && !TextUtils.isEmpty(answerItem.answer)) {
                    json2.put("answer", answerItem.answer);
                }
                json2.put("itemList", jsonArray2);
                jsonArray.put(json2);
            }
            json.put("questionList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImageUtils2.callJsFunction(detailWebView, "questionList", json.toString());
    }

    /**
     * Passes the index to the answer-card page as a string. Does nothing before initViews has set
     * detailWebView.
     */
    public void scrollToQuestion(int index) {
        if (detailWebView != null) {
            ImageUtils2.callJsFunction(detailWebView, "selectQuestion", String.valueOf(index));
        }
    }

    /**
     * Checks sub-questions in list order and stops at the first one with no non-empty saved
     * answer. For example, if 0 and 1 are answered and 2 is not, it posts a task with index 2
     * after 500 ms. Only when all are answered, including when the list is empty, does it post the
     * "goto next" intent with done=true after 200 ms. Requires questionList to be set.
     */
    final void gotoNextWhenAnswered() {
        for (int i = 0; i < questionList.size(); i++) {
            Question question = (Question) questionList.get(i);
            AnswerItem answerItem = ((AnswerDao) ServiceManager.getInstance().getService(AnswerDao.class)).findAnswer(
                    parentQuestion.homeworkId, question.questionId);
            if (answerItem == null || TextUtils.isEmpty(answerItem.answer)) {
                TaskRunner.postDelayed(new GymPkResultDamageTask(this, i), 500L);
                return;
            }
        }
        Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
        intent.putExtra("done", true);
        TaskRunner.postDelayed(new GymPkResultRewardTask(this, intent), 200L);
    }

    /**
     * Linear search by id. qid must be non-null because equals is called on it. Returns null when
     * the list is unset or nothing matches.
     */
    private Question findQuestionById(String qid) {
        if (questionList != null) {
            for (int i = 0; i < questionList.size(); i++) {
                if (qid.equals(((Question) questionList.get(i)).questionId)) {
                    return (Question) questionList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns early while the parent's loading view is visible or this page is not visible to the
     * user. Both branches also need a loading view that is not already showing, so showLoading is
     * never called twice in a row.
     */
    final void updatePanelVisibility() {
        if (((BaseUIFragment) getParentFragment()).getLoadingView().getVisibility() == View.VISIBLE ||
                !isVisibleToUser) {
            return;
        }
        if (hasSidePanel) {
            // In side-panel mode the loader is pushed 260 dp down, and it is shown only when the
            // frameset is collapsed and the page is neither locked nor finished.
            if (!isLocked && !isFinished && getLoadingView() != null && !framesetLayout.isExpanded()
                    && getLoadingView().getVisibility() != View.VISIBLE) {
                getLoadingView().setTopMargin(DensityUtil.dip2px(getActivity(), 260));
                getLoadingView().showLoading();
            }
        } else {
            if (!panelHidden && !isLocked && getLoadingView() != null
                    && getLoadingView().getVisibility() != View.VISIBLE) {
                getLoadingView().showLoading();
            }
        }
    }

    /**
     * The panel is refreshed only when a loading view exists. The question index is broadcast as a
     * string either way.
     */
    final void onQuestionsLoaded() {
        if (getLoadingView() != null) {
            refreshPanel();
        }
        ImageUtils2.broadcastQuestionIndex("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED", "" + getQuestionIndex());
    }

    /**
     * Assumes arguments were set, since getArguments is not null-checked. Missing keys fall back
     * to Bundle defaults: page type 2, false for the flags, null strings and 0 for the time.
     */
    private void readArguments() {
        pageType = getArguments().getInt("question_page_type", 2);
        showWrong = getArguments().getBoolean("show_wrong", false);
        showSubject = getArguments().getBoolean("show_subject", false);
        classId = getArguments().getString("class_id");
        studentId = getArguments().getString("student_id");
        homeworkTitle = getArguments().getString("homework_title");
        homeworkTime = getArguments().getLong("homework_time");
        questionId = getArguments().getString("question_id");

        // Replaces the NORMAL value set in the field initializer. A missing key yields 0 here.
        doHomeworkMode = getArguments().getInt("DO_HOMEWORK_MODE");
        competitionId = getArguments().getString("COMPETETION_ID");
        subjectId = getArguments().getString("SUBJECT_ID");
    }

    private void initViews(View view) {
        framesetLayout = (FramesetLayout) view
                .findViewById(R.id.multi_do_framesetlayout);
        webView = (DispatcherWebView) view.findViewById(R.id.multi_do_webview);
        detailWebView = (QuestionDetailWebView) view.findViewById(R.id.multi_do_detail_webview);
        RelativeLayout leftPanel = (RelativeLayout) view
                .findViewById(R.id.multiquestion_leftPanel);
        TextView indexText = (TextView) view.findViewById(R.id.qadetail_index_tv);
        TextView totalText = (TextView) view.findViewById(R.id.qadetail_total_tv);
        TextView slashText = (TextView) view.findViewById(R.id.qadetail_slash_tv);
        LinearLayout backBtn = (LinearLayout) view
                .findViewById(R.id.multiquestion_back_btn);
        backBtn.setOnClickListener(new BackClickListener(this));

        // Shows the position and total as two texts, for example "3" and "/10".
        indexText.setText("" + getQuestionIndex());

        totalText.setText("/" + getQuestionCount());
    }

    /**
     * With showWrong, only sub-questions whose answerState is 0 or 1 are kept, in their original
     * order. Otherwise the parent's list itself is returned, so later changes to it show up here.
     */
    private List filterQuestions() {
        List list = null;
        if (showWrong) {
            list = new ArrayList();
            for (Iterator iterator = parentQuestion.subQuestions.iterator(); iterator.hasNext(); ) {
                Question item = (Question) iterator.next();
                if ((item.answerState == 0) || (item.answerState == 1))
                    list.add(item);
            }
        } else {
            list = parentQuestion.subQuestions;
        }
        return list;
    }

    /**
     * Must be balanced by the unregister call in onDestroyViewImpl.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_MULTIQUESTION_DELETE");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
        BroadcastUtils.registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Created with the fragment, so it already exists when registerReceiver runs.
     */
    private BroadcastReceiver actionReceiver = new MultiQuestionActionReceiver(this);

    /**
     * This can be called before the views exist, hence the null check. The JavaScript audio reset
     * is sent whether the page becomes visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (webView != null) {
            ImageUtils2.callJsFunction(webView, "changeAudioState", "0", "1");
        }
    }

    @Override
    public void stopAudio() {
        super.stopAudio();
        if (webView != null) {
            ImageUtils2.callJsFunction(webView, "stopPlay");
        }
    }

    /**
     * Any audio is stopped whenever the page is hidden.
     */
    @Override
    public void onPageHidden() {
        super.onPageHidden();
        stopAudio();
    }

    /**
     * Calls release only while isPlayingAudio is set. The field and the flag are cleared either
     * way.
     */
    public void releaseAudio() {
        if (mediaPlayer != null) {
            if (isPlayingAudio)
                mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlayingAudio = false;
    }

    /**
     * Keeps the mediaPlayer reference. An IllegalStateException from stop or release is caught,
     * and the flag is still cleared.
     */
    public void stopAndRelease() {
        try {
            if (mediaPlayer != null && isPlayingAudio) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        isPlayingAudio = false;
    }

    @Override
    public void onDestroyViewImpl() {
        // releaseAudio runs before the receiver is unregistered and nulls mediaPlayer when
        // present.
        super.onDestroyViewImpl();
        releaseAudio();
        BroadcastUtils.unregisterReceiver(actionReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Releases native audio and resets the audio state in the stem page.
     */
    @Override
    public void onLeavePage() {
        super.onLeavePage();
        releaseAudio();
        // 停止播放音频
        if (webView != null) {
            ImageUtils2.callJsFunction(webView, "changeAudioState",
                    "0", "1");
        }
    }

    /**
     * The same stop, release and reset happen both when the fragment is hidden and when it is
     * shown again.
     */
    @Override
    public void onHiddenChangedImpl(boolean hidden) {
        super.onHiddenChangedImpl(hidden);
        stopAudio();
        releaseAudio();
        if (webView != null) {
            ImageUtils2.callJsFunction(webView, "changeAudioState", "0", "1");
        }
    }
}
