/*
 * Shows one question page. It has a header with the question number, the total count, a score
 * label and buttons; the question text rendered in a web view; and a child fragment below. The
 * child takes the answer when the page type is 0 and shows the analysis otherwise.
 * onViewCreatedImpl registers receivers, reads arguments, binds views and then calls refreshView,
 * and each step uses fields set by the one before. Request 10 removes the question from the error
 * note: onProcess posts it, and onGet or onFail report the outcome. The receiver and click
 * listeners in this package read and change the package-visible fields directly.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.analyze.AnalyzeQuestionFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoQuestionFragment;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.cyvorio.wb.student.widgets.DispatcherWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleQuestionFragment extends BaseQuestionFragment {
    private RelativeLayout answerSheetLayout;
    private TextView currentNumberView;
    private TextView totalNumberView;
    private View answerSheetButton;
    private View collectButton;
    private TextView correctnessView;
    private View rightMark;
    private View wrongMark;
    private ImageView tipImage;
    /**
     * Null until bindViews runs, which is why the receivers check it before refreshing.
     */
    DispatcherWebView webView;
    /**
     * These four flags are all reset to false when the view is destroyed. loadingStarted and
     * answerSubmitted gate checkPlaybackVisible.
     */
    boolean loadingStarted = false;
    boolean answerSubmitted = false;
    boolean answerChecked = false;
    boolean dataReady = false;
    private ViewGroup.LayoutParams contentLayoutParams;
    /**
     * True only when question_page_type is 0. It selects DoQuestionFragment as the child and hides
     * the score label, tip image and collect button.
     */
    boolean doMode;
    private boolean isAnalyzeMode;
    private Fragment contentFragment;
    /**
     * Holds the last value given to setUserVisibleHint. checkPlaybackVisible shows loading only
     * while it is true.
     */
    private boolean userVisible = false;
    RelativeLayout errorNoteLayout;
    private TextView removeErrorButton;
    ArrayList imageSrcs;
    /**
     * readArguments overwrites this, with 0 if DO_HOMEWORK_MODE is absent.
     */
    int homeworkMode = AnswerMode.NORMAL.getCode();
    /**
     * knowledgeId, knowledgeName and knowledgeLabel are filled only in refreshView for page type
     * 1. They come from the class's user id and from the name and avatar URL of the matching
     * conversation.
     */
    String knowledgeId;
    String knowledgeName;
    String knowledgeLabel;
    private String classId;
    private MessageService messageService;
    boolean showWrong;
    String homeworkTitle;
    long homeworkTime;
    private String studentId;
    String competitionId;
    boolean showSubject;
    private String subjectId;
    /**
     * Read with a default of 2. Type 0 turns on do mode, type 1 triggers the conversation lookup
     * and type 3 hides the header controls.
     */
    private int pageType;
    private boolean showAnswerSheet;

    /**
     * 题目数据加载完毕
     */
    final void onQuestionLoaded() {
        // Loading is hidden only when a loading view exists. The broadcast is sent either way,
        // carrying the question index as a string.
        if (getLoadingView() != null) {
            hideLoading();
        }
        ImageUtils2.broadcastQuestionIndex("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED", "" + getQuestionIndex());
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Tells the page script to stop playback. This runs on state changes, on pause and when
        // the view is destroyed.
        if (webView != null)
            ImageUtils2.callJsFunction(webView, "stopPlay");
    }

    /**
     * 是否提交答案
     */
    public boolean isSubmitted() {
        // With no DoQuestionFragment child, as in analysis pages or before refreshView, this
        // returns false. Otherwise it returns the child's commitUnsavedAnswer result.
        if (contentFragment == null || !(contentFragment instanceof DoQuestionFragment))
            return false;
        DoQuestionFragment fragment = (DoQuestionFragment) contentFragment;
        return fragment.commitUnsavedAnswer();
    }

    @Override
    public void onStateChanged(boolean userVisibleHint) {
        super.onStateChanged(userVisibleHint);
        onPrepared();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the child content fragment, and super is not called.
        contentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    final void checkPlaybackVisible() {
        // The parent must be a BaseUIFragment with a loading view, or the cast or the call fails.
        int playVisibility = ((BaseUIFragment) getParentFragment()).getLoadingView().getVisibility();
        // Loading is shown only when loading has not started, no answer is submitted, neither
        // loading view is visible and the page is visible to the user.
        if (!loadingStarted && !answerSubmitted && playVisibility != View.VISIBLE
                && getLoadingView() != null && getLoadingView().getVisibility() != View.VISIBLE && userVisible)
            getLoadingView().showLoading();
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        // These are the two actions that SingleQuestionReceiver handles. The receiver is
        // unregistered in onDestroyImpl.
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
        BroadcastUtils.registerReceiver(questionReceiver, intentFilter);
    }

    private void readArguments() {
        // Because the default is 2, doMode is false unless the stored value is 0.
        pageType = getArguments().getInt("question_page_type", 2);
        doMode = pageType == 0;
        showAnswerSheet = getArguments().getBoolean("showAnswerSheet", true);
        // This read has no default, so a missing key gives 0. The result still agrees with
        // pageType == 3 in both cases.
        isAnalyzeMode = getArguments().getInt("question_page_type") == 3;
        homeworkTitle = getArguments().getString("homework_title");
        studentId = getArguments().getString("student_id");
        homeworkTime = getArguments().getLong("homework_time");
        classId = getArguments().getString("class_id");
        showWrong = getArguments().getBoolean("show_wrong");
        showSubject = getArguments().getBoolean("show_subject", false);
        homeworkMode = getArguments().getInt("DO_HOMEWORK_MODE");
        competitionId = getArguments().getString("COMPETETION_ID");
        subjectId = getArguments().getString("SUBJECT_ID");
    }

    final void refreshView() {
        currentNumberView.setText(getQuestionIndex() + "");
        totalNumberView.setText("/" + getTotalCount());
        if (!showAnswerSheet)
            answerSheetLayout.setVisibility(View.GONE);
        // A new listener is set on every refresh and replaces the earlier one.
        answerSheetButton.setOnClickListener(new AnswerSheetClickListener(this));
        if (pageType != 3) {
            if (pageType == 1) {
                // For page type 1 with a class id, the class's user id is compared with each
                // conversation's chatId, and the last match wins. With no class id, the collect
                // button is hidden.
                HomeClassTable homeClassTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
                if (!TextUtils.isEmpty(classId)) {
                    knowledgeId = homeClassTable.findUserIdByClassId(classId);
                    List userList = messageService.getConversations();
                    for (int i = 0; i < userList.size(); i++) {
                        TaskStatus userStatus = (TaskStatus) userList.get(i);
                        // equals is called on chatId, so every conversation needs a non-null
                        // chatId.
                        if (userStatus.chatId.equals(knowledgeId)) {
                            knowledgeName = userStatus.name;
                            knowledgeLabel = userStatus.avatarUrl;
                        }
                    }
                } else {
                    collectButton.setVisibility(View.GONE);
                }
            }
        }
        collectButton.setOnClickListener(new AskTeacherClickListener(this));
        // Scores 0 and 1 each show a text label with its own background and hide both marks. Any
        // other score hides the label. Example: a score of 1 shows the second label on the
        // adjustment background.
        int score = getScore();
        if (score == 0) {
            rightMark.setVisibility(View.GONE);
            wrongMark.setVisibility(View.GONE);
            correctnessView.setVisibility(View.VISIBLE);
            correctnessView.setText("错误");
            correctnessView.setBackgroundResource(R.drawable.bg_question_answer_fragment_correct_btn);
        } else if (score == 1) {
            rightMark.setVisibility(View.GONE);
            wrongMark.setVisibility(View.GONE);
            correctnessView.setVisibility(View.VISIBLE);
            correctnessView.setText("半对");
            correctnessView.setBackgroundResource(R.drawable.bg_question_answer_fragment_adjustment_btn);
        } else
            correctnessView.setVisibility(View.GONE);
        if (isAnswered())
            tipImage.setVisibility(View.VISIBLE);
        else
            tipImage.setVisibility(View.GONE);
        // These checks run after the score branch, so isPublic and isShared can show marks that
        // the score branch just hid.
        if (question.isPublic)
            rightMark.setVisibility(View.VISIBLE);
        if (question.isShared)
            wrongMark.setVisibility(View.VISIBLE);
        // Do mode overrides the label and tip image chosen above.
        if (doMode) {
            correctnessView.setVisibility(View.GONE);
            tipImage.setVisibility(View.GONE);
        }
        if (isAnalyzeMode)
            answerSheetButton.setVisibility(View.GONE);
        if (doMode)
            collectButton.setVisibility(View.GONE);
        // With the app cache off and LOAD_NO_CACHE set, resources are fetched again instead of
        // being read from the cache.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is set before the content is evaluated, so it is already in place for any
        // page load that follows.
        webView.setWebViewClient(new HybridWebViewClient(this));
        evalScript(webView, question.questionContent, "暂无题干");
        webView.attachFragment(this);
        // has_scroller tells the child whether it scrolls. Do mode without options gets false.
        // Otherwise a LinearLayout container gets height 0 and weight 1, so it fills the remaining
        // space.
        if (doMode && question.options == null)
            getArguments().putBoolean("has_scroller", false);
        else {
            if (contentLayoutParams != null && contentLayoutParams instanceof LinearLayout.LayoutParams) {
                contentLayoutParams.height = 0;
                ((LinearLayout.LayoutParams) contentLayoutParams).weight = 1.0F;
            }
            getArguments().putBoolean("has_scroller", true);
        }
        // The child is built from this page's own argument bundle, so these keys must be written
        // into it first.
        getArguments().putInt("DO_HOMEWORK_MODE", homeworkMode);
        getArguments().putString("SUBJECT_ID", subjectId);
        // doMode selects DoQuestionFragment, and every other page type gets
        // AnalyzeQuestionFragment.
        Class<?> clz = doMode ? DoQuestionFragment.class : AnalyzeQuestionFragment.class;
        contentFragment = instantiate(getActivity(), clz.getName(), getArguments());
        ((BaseQuestionFragment) contentFragment).setListener(new QuestionLoadListenerImpl(this));
        ((BaseQuestionFragment) contentFragment).setScore(getScore());
        ((BaseQuestionFragment) contentFragment).setProgress(pageType);
        ((BaseQuestionFragment) contentFragment).setHomeworkId(getHomeworkId());
        ((BaseQuestionFragment) contentFragment).setQuestionIndex(getQuestionIndex());
        // commitAllowingStateLoss lets the swap run even after state has been saved, but then the
        // swap can be lost when state is restored.
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.replace(R.id.fragment_container, contentFragment);
        trans.commitAllowingStateLoss();
        // Page type 3 hides every header control, overriding the visibility chosen earlier.
        if (pageType == 3) {
            correctnessView.setVisibility(View.GONE);
            rightMark.setVisibility(View.GONE);
            wrongMark.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);
            answerSheetButton.setVisibility(View.GONE);
            answerSheetLayout.setVisibility(View.GONE);
        }
        UserItem currentUser = CommonUtils.getCurrentUser();
        // When studentId is set and differs from the current user's nickname, the collect button
        // is hidden.
        if (!TextUtils.isEmpty(studentId) && !studentId.equals(currentUser.nickname))
            collectButton.setVisibility(View.GONE);
        // All three redo modes hide both the collect button and the answer sheet button.
        if (homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode() || homeworkMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode()) {
            collectButton.setVisibility(View.GONE);
            answerSheetButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads homeworkMode and question, so readArguments must run first.
     */
    private void bindViews(View view) {
        answerSheetLayout = (RelativeLayout) view.findViewById(R.id.answer_sheet_layout);
        currentNumberView = (TextView) view.findViewById(R.id.current_number);
        totalNumberView = (TextView) view.findViewById(R.id.total_number);
        answerSheetButton = view.findViewById(R.id.answer_sheet_btn);
        collectButton = view.findViewById(R.id.collect_btn);
        correctnessView = (TextView) view.findViewById(R.id.correctness_view);
        rightMark = view.findViewById(R.id.right_mark);
        wrongMark = view.findViewById(R.id.wrong_mark);
        tipImage = (ImageView) view.findViewById(R.id.tip_image);
        webView = (DispatcherWebView) view.findViewById(R.id.content_view);
        contentLayoutParams = view.findViewById(R.id.fragment_container).getLayoutParams();
        errorNoteLayout = (RelativeLayout) view.findViewById(R.id.error_note_layout);
        removeErrorButton = (TextView) view.findViewById(R.id.remove_error_btn);
        removeErrorButton.setOnClickListener(new RemoveErrorClickListener(this));
        // The error-note bar appears only in the two error-note redo modes and only when the
        // question has a url, which onProcess sends as answer_id.
        if ((homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode()) && !TextUtils.isEmpty(question.url)) {
            errorNoteLayout.setVisibility(View.VISIBLE);
            // A question that was already removed shows a non-clickable button with the removed
            // text and background.
            if (question.removedFromErrorNote == true) {
                removeErrorButton.setClickable(false);
                removeErrorButton.setText("已移除错题本");
                removeErrorButton.setBackgroundResource(R.drawable.bg_error_note_removed);
            }
        } else
            errorNoteLayout.setVisibility(View.GONE);
    }

    @Override
    public ApiResult onProcess(int requestId, int resultId, Object... params) {
        ApiResult result = null;
        // Only request 10 is built; any other id returns null.
        if (requestId == 10) {
            String url = ApiUrls.getHandleWrongTopicUrl();
            JSONObject body = new JSONObject();
            try {
                // collect is sent as "0". A JSONException is only printed, and whatever body was
                // built is still posted.
                body.put("collect", "0");
                body.put("answer_id", question.url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new ApiRequester().post(url, body.toString(), new ApiResult());
        }
        return result;
    }

    @Override
    public void onGet(int requestId, int resultId, ApiResult result) {
        super.onGet(requestId, resultId, result);
        if (requestId == 10) {
            // On success the button is disabled, the question is marked removed, an event is
            // logged and the removal is broadcast. On failure the flag is cleared and a toast is
            // shown.
            if (result.isSuccess()) {
                ToastUtils.showToast(getActivity(), "移除成功");
                removeErrorButton.setClickable(false);
                removeErrorButton.setText("已移除错题本");
                removeErrorButton.setBackgroundResource(R.drawable.bg_error_note_removed);
                question.removedFromErrorNote = true;
                EventLogger.logEvent("b_wrong_remove", null);
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS");
                BroadcastUtils.sendBroadcast(intent);
            } else {
                question.removedFromErrorNote = false;
                ToastUtils.showToast(getActivity(), "移除失败");
            }
        }
    }

    @Override
    public void onFail(int requestId, int resultId, ApiResult result) {
        super.onFail(requestId, resultId, result);
        // Shows the same failure toast but leaves removedFromErrorNote unchanged.
        if (requestId == 10)
            ToastUtils.showToast(getActivity(), "移除失败");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Fetched here, before refreshView needs it for page type 1.
        messageService = (MessageService) BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice");
        return View.inflate(getActivity(), R.layout.layout_single_question, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        Logger.info("T", "onViewCreatedImpl");
        // Receivers are registered before arguments are read, so a broadcast can arrive while
        // refreshView is running.
        registerReceivers();
        readArguments();
        bindViews(view);
        refreshView();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The receiver registered in onViewCreatedImpl is removed only here, when the fragment
        // itself is destroyed.
        BroadcastUtils.unregisterReceiver(questionReceiver);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        Logger.info("T", "onDestroyViewImpl");
        // Clearing these flags lets checkPlaybackVisible show loading again after the view is
        // rebuilt.
        loadingStarted = false;
        answerSubmitted = false;
        answerChecked = false;
        dataReady = false;
        onPrepared();
    }

    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
        onPrepared();
    }

    /**
     * Created with the instance, so it already exists when registerReceivers runs.
     */
    private BroadcastReceiver questionReceiver = new SingleQuestionReceiver(this);
}
