/*
 * Runs a timed head-to-head PK round against an opponent named in the arguments. onCreateViewImpl
 * reads homeworkInfo; onViewCreated then reads the ids and scores and binds both players' avatars,
 * names and scores before loading the hurdle into the web view. Each answer plays a sound and
 * shows countdown feedback, and onTick counts down from the hurdle's time limit and ends play at
 * zero. When answering finishes, onProcess posts every question's answer, time and correctness
 * together with the opponent, friend flag, question set and award score, and onGet finishes with
 * the PkHomeResult or offers a retry. Back press asks whether to concede.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.PkHomeResult;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.dialog.CountdownAnimView;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayPKFragment extends PlayFragment {

    // 我方得分、对手得分、奖励分数、答题开始时间
    private int myScore, opponentScore, awardScore;
    /**
     * startTime is -1 until the first onResume; myScore, opponentScore and awardScore come from
     * the arguments and are only displayed or sent.
     */
    private long startTime = -1;

    // 基础元素
    private TextView titleText, myNameText, myScoreText, opponentNameText, opponentScoreText, timeText;
    private ImageView myAvatar, opponentAvatar;
    private View exitButton, closeButton;

    // 倒计时
    CountdownAnimView feedbackDialog;

    // 提示弹框
    Dialog resultDialog;

    /**
     * Hurdle and opponent ids from the arguments go into both the submit URL and its body;
     * isFriend is sent as is_friend.
     */
    private String hurdleId, opponentId;
    private int isFriend;
    /**
     * Read in onCreateViewImpl, before onViewCreated, because bindViews passes it to loadHurdle.
     */
    HurdleDetailResult homeworkInfo;

    // 弹框
    PopupWindow menuPopup;

    /**
     * 弹出菜单视图
     */
    final void showMenuPopup() {
        // An open menu is closed first so only one popup shows; five entries are hidden, and
        // submit and f9 share menuClickListener.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        View menuView = getInflater().inflate(R.layout.play_popup_menu, null, false);
        menuView.findViewById(R.id.popup_menu_f0).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f1).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f2).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f5).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f6).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_submit).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.popup_menu_f9).setOnClickListener(menuClickListener);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // WRAP_CONTENT makes getWidth() return -2, so on a 720-pixel screen offsetX is 360 + 1 =
        // 361; the popup drops below play_pk_option_menu.
        int offsetX = UIUtils.getScreenWidth(getActivity()) / 2 - menuPopup.getWidth() / 2;
        menuPopup.showAsDropDown(getView().findViewById(R.id.play_pk_option_menu),
                offsetX, 34);
        // Dims the window to 70% opacity while the menu is open; the dismiss listener receives
        // this fragment.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        menuPopup.setOnDismissListener(new PlayPKPopupDismissListener2(this));
    }

    // 初始化
    private void prepareState() {

    }

    /**
     * 加载数据
     */
    private void loadArguments() {
        // Arguments must exist; int keys that are absent read as 0, so the scores and the award
        // default to zero.
        hurdleId = getArguments().getString("bundle_args_hurdleId");
        opponentId = getArguments().getString("bundle_args_pk_studentId");
        isFriend = getArguments().getInt("bundle_args_pk_isFriend");
        myScore = getArguments().getInt("bundle_args_my_score");
        opponentScore = getArguments().getInt("bundle_args_other_score");
        awardScore = getArguments().getInt("bundle_args_pk_addIntegral");
    }

    private void prepareLayout() {

    }

    /**
     * 结果json数据
     */
    private String buildResultJson() {
        // Builds a result summary: isWin is always "N", and list holds the answered questions that
        // also have a spend time, followed by homework, opponent, section, award, rank and user
        // fields.
        JSONObject paperContent = null;
        try {
            paperContent = new JSONObject();
            paperContent.put("isWin", "N");

            JSONArray detailList = new JSONArray();
            // Walks the keys of the answer map, so unanswered questions are left out; a null time
            // map or a missing time entry skips that question.
            Set<String> answerKeySet = getAnswers().keySet();
            for (String questionId : answerKeySet) {
                String answers = getAnswers().get(questionId);
                if (getSpendTimes() == null || getSpendTimes().get(questionId) == null)
                    continue;
                long timeSpend = getSpendTimes().get(questionId);

                JSONObject questionItem = new JSONObject();
                questionItem.put("questionID", questionId);
                questionItem.put("answer", answers);
                questionItem.put("spendTime", timeSpend);

                detailList.put(questionItem);

            }
            paperContent.put("list", detailList);
            paperContent.put("source", "androidRCStudent");
            // The version name comes from the app instance, and token holds the current user id.
            paperContent.put("version", VersionUtils.getVersionName(App.getInstance()));
            paperContent.put("transaction", "pkResult");
            paperContent.put("homeworkID", homeworkInfo.hurdleID);
            paperContent.put("pkStudentID", opponentId);
            paperContent.put("pkHomeworkID", homeworkInfo.subjectName);
            paperContent.put("sectionID", homeworkInfo.courseSectionID);
            paperContent.put("addIntegral", awardScore);
            paperContent.put("pkRank", homeworkInfo.opponentRank);
            paperContent.put("token", CommonUtils.getCurrentUserId());
            return paperContent.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Reached only when a JSONException was caught; onProcess treats this empty text as "do
        // not submit".
        return "";
    }

    /**
     * 展示答题对错反馈
     */
    private void showFeedback(int drawableId, int progressColor, int duration) {
        EventLogger.logEvent("pk_answers", null);

        // A feedback view still showing is dismissed, so a quick second answer replaces it.
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }

        // The countdown lasts consumeTime, closes on its own and hands its dismissal to a listener
        // holding this fragment.
        feedbackDialog = new CountdownAnimView(getActivity(), duration);
        feedbackDialog.setCancelable(true);
        feedbackDialog.setAutoDismiss(true);
        feedbackDialog.setIcon(drawableId);
        feedbackDialog.setProgressColor(progressColor);
        feedbackDialog.setOnDismissListener(new PlayPKNextDismissListener2(this));
        feedbackDialog.show();

        // One second after the feedback appears, a runnable bound to this fragment is posted on
        // the calling thread's looper.
        new Handler().postDelayed(new PlayPKTimerRunnable2(this), 1000);

    }

    /**
     * Holds the question type of the most recent answer; it is empty until the first answer.
     */
    String lastFeedback = "";

    /**
     * 绑定视图
     */
    private void bindViews(View view) {
        // Clicks on play_popup_menu go to the submit listener and clicks on play_pk_option_back go
        // to the back listener, each built with this fragment.
        view.findViewById(R.id.play_popup_menu).setOnClickListener(new PlayPKSubmitClickListener(this));
        myAvatar = (ImageView) view.findViewById(R.id.play_pk_it_avatar);// 自己头像
        view.findViewById(R.id.play_pk_option_back).setOnClickListener(new PlayPKBackClickListener(this));
        titleText = (TextView) view.findViewById(R.id.view_navigation_title);// 标题
        myNameText = (TextView) view.findViewById(R.id.play_pk_it_name); // 自己姓名
        myScoreText = (TextView) view.findViewById(R.id.play_pk_it_score); // 自己得分
        opponentAvatar = (ImageView) view.findViewById(R.id.play_pk_other_avatar);// 对手头像
        opponentNameText = (TextView) view.findViewById(R.id.play_pk_other_name);// 对手姓名
        opponentScoreText = (TextView) view.findViewById(R.id.play_pk_other_score);// 对手得分
        timeText = (TextView) view.findViewById(R.id.play_pk_time);// 时间
        exitButton = view.findViewById(R.id.btn_exit);// 返回
        closeButton = view.findViewById(R.id.play_base_titlebar_close);// 关闭

        exitButton.setOnClickListener(exitClickListener);
        // The clock reads 00:00 until the first tick replaces it.
        timeText.setText("00:00");

        // 头像、名字、得分
        UserItem currentUser = CommonUtils.getCurrentUser();
        // The player's own avatar and name come from the current user and the opponent's from the
        // arguments; default_head is passed to the loader for each avatar.
        ImageLoader.getInstance().displayImage(currentUser.headPhoto, myAvatar, R.drawable.default_head, new DefaultImageOptions());
        myNameText.setText(currentUser.userName);
        // The scores shown are the argument values from loadArguments, which is why it runs before
        // bindViews.
        myScoreText.setText(String.valueOf(myScore));
        String headPhoto = getArguments().getString("bundle_args_pk_other_headPhoto");
        String userName = getArguments().getString("bundle_args_pk_other_userName");
        ImageLoader.getInstance().displayImage(headPhoto, opponentAvatar, R.drawable.default_head, new DefaultImageOptions());
        opponentNameText.setText(userName);
        opponentScoreText.setText(String.valueOf(opponentScore));

        // 加载H5的webview
        setWebView((HybirdWebView) view.findViewById(R.id.play_pk_hybird_webview));
        // Loading starts at the end of binding, once the web view is set; this variant passes true
        // where the activity fragment passes false.
        loadHurdle(0, homeworkInfo, true);
    }

    /**
     * 提交失败弹框
     */
    public void showSubmitFailDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        resultDialog = DialogHelper.createDetailDialog(
                getActivity(),
                R.drawable.dialog_load_error,
                "答题结果提交失败，请重试!",
                "",
                "重新提交",
                "退出",
                new PlayPKSkipDialogListener(this));
        // The failure dialog can't be cancelled; resubmit or skip is decided through the skip
        // listener.
        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    @Override
    public ApiResult onProcess(int actionId, int requestType, Object... params) {

        // buildResultJson is evaluated on every call before the action id is checked, and its text
        // serves only this check; the request is built only for action 34 when that text is
        // non-empty.
        if (!TextUtils.isEmpty(buildResultJson()) && actionId == 34) {
            // The URL carries hurdleId, opponentId and questionSetID, and the body repeats them as
            // strings.
            String url = ApiUrls.getSubmitPkQuestionListUrl(hurdleId, opponentId, homeworkInfo.questionSetID);

            JSONObject data = new JSONObject();
            JSONArray qs = new JSONArray();
            try {
                data.put("opponent_id", "" + opponentId);
                data.put("is_friend", isFriend);
                data.put("hurdle_id", "" + hurdleId);
                data.put("question_set_id", "" + homeworkInfo.questionSetID);

                // Every question is sent, answered or not; question_type is put unconverted here,
                // while the activity variant sends it as text.
                for (int i = 0; i < homeworkInfo.questions.size(); i++) {
                    Question questionItem = homeworkInfo.questions.get(i);
                    JSONObject question = new JSONObject();
                    String answer = getAnswers().get(questionItem.questionID);
                    long times = getSpendTimes().get(questionItem.questionID);
                    question.put("question_id", "" + questionItem.questionID);
                    question.put("question_type", questionItem.questionType);
                    question.put("answer", TextUtils.isEmpty(answer) ? "" : answer);
                    // An empty answer is sent as "", and is_right is "1" only when rightAnswer
                    // equals the recorded answer.
                    question.put("is_right", questionItem.rightAnswer.equals(answer) ? "1" : "0");
                    question.put("consumed", times);
                    qs.put(question);
                }
                // award_score is added after the question loop, and questions last.
                data.put("award_score", awardScore);
                data.put("questions", qs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequester httpRequester = new ApiRequester();
            return httpRequester.request(url, data.toString(), new PkHomeResult());
        }
        return null;
    }

    @Override
    public void onGet(int actionId, int requestType, ApiResult data, Object... params) {
        super.onGet(actionId, requestType, data, params);

        if (actionId == 34) {
            // Only a null result opens the retry dialog; any non-null result closes the feedback
            // and finishes with it as a PkHomeResult.
            if (data == null) {
                showSubmitFailDialog();
            } else {
                if (feedbackDialog != null && feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                PkHomeResult submitResult = (PkHomeResult) data;
                finishWithResult(submitResult);
            }
        }
    }

    @Override
    protected void onAnswerResult(int questionIndex, String questionType, String answer, boolean isRight, int consumeTime) {
        lastFeedback = questionType;
        // Right and wrong answers differ in sound, icon and colour; feedback is shown before the
        // base class processes the answer.
        if (isRight) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_right.mp3", false);
            showFeedback(R.drawable.play_flag_right, getResources().getColor(R.color.black_61), consumeTime);
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_wrong.ogg", false);
            showFeedback(R.drawable.play_flag_wrong, getResources().getColor(R.color.red), consumeTime);
        }

        super.onAnswerResult(questionIndex, questionType, answer, isRight, consumeTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareState();
        // Arguments are read before bindViews, which displays the scores and loads the hurdle.
        loadArguments();
        bindViews(view);
        prepareLayout();
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        EventLogger.logEvent("blockade_play_pk",null);
        // homeworkInfo is set here, before onViewCreated, so bindViews can load it.
        homeworkInfo = (HurdleDetailResult) getArguments().getSerializable("bundle_args_homework_info");
        View view = View.inflate(getActivity(), R.layout.play_pk_fragment, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume sets the start; resuming later keeps the same countdown, and
        // background time counts.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFail(int actionId, int requestType, ApiResult data, Object... params) {
        // Skips the dialog when the activity is gone or finishing.
        if(getActivity()==null || getActivity().isFinishing()) return;
        hideLoading();
        showSubmitFailDialog();
    }

    @Override
    protected boolean onTick() {
        if (homeworkInfo != null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            // A timeLimit of zero falls back to 300000 ms; with 299999 ms elapsed, 300 - 299
            // leaves 1 second. A positive limit is treated as milliseconds.
            long timeLimitMillis = homeworkInfo.timeLimit > 0 ? homeworkInfo.timeLimit : (5 * 60 * 1000);
            int leftSeconds = (int) (timeLimitMillis / 1000 - elapsedTime / 1000);
            // During the last minute the clock fades on every tick.
            if (leftSeconds <= 60) {
                fadeOutThenIn(timeText);
            }

            // At zero the clock shows 00:00, times are recorded before endPlay(true), and false is
            // returned; every other tick returns true.
            if (leftSeconds <= 0) {
                timeText.setText("00:00");
                recordAnswerTimes();
                endPlay(true);
                return false;
            } else {
                String time = TimeFormatUtils.formatClock(leftSeconds);
                timeText.setText(time);
            }
        } else {
            // Until homework info exists the clock shows the 300-second default.
            String time = TimeFormatUtils.formatClock(300);
            timeText.setText(time);
        }

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onAnswerFinished(boolean isEnd) {
        super.onAnswerFinished(isEnd);
        // Starts the submission under action 34 with type 2; onProcess builds it, and onGet or
        // onFail handle the outcome.
        loadData(34, 2);
    }

    /**
     * 事件监听
     */
    private View.OnClickListener menuClickListener = new PlayPKOptionClickListener(this);
    /**
     * Both listeners are field initialisers, so they exist before any view callback uses them;
     * menuClickListener serves the popup entries, and exitClickListener serves the exit button.
     */
    private View.OnClickListener exitClickListener = new PlayPKExitClickListener(this);

    /**
     * 返回事件触发dialog提示
     */
    @Override
    public void onBackPressed() {
        // Each back press is logged, then the concede prompt replaces any dialog showing; the
        // choice goes to the close listener.
        EventLogger.logEvent("pk_exit_middle",null);
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        resultDialog = DialogHelper.createDetailDialog(
                getActivity(),
                R.drawable.dialog_icon_warn,
                "要主动认输吗？",
                "",
                "取消",
                "确定",
                new PlayPKCloseDialogListener(this));
        resultDialog.show();
    }

}
