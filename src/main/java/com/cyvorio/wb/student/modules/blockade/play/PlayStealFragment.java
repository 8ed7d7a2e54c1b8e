/*
 * Runs the timed head-to-head "steal" round. It reads the round data, opponent id and steal action
 * from the fragment arguments, shows both players' names, avatars and coin totals, and hands the
 * web view and question set to the PlayFragment base. Each answer result plays a sound and shows a
 * CountdownAnimView, and each timer tick redraws the remaining time, submitting automatically when
 * it reaches zero. When answering finishes, loadData with request code 34 leads to onProcess
 * posting the answers and spend times. onGet or onFail then either finish with the returned PkInfo
 * or offer a retry dialog.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.PkInfo;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.dialog.CountdownAnimView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢题
 */
public class PlayStealFragment extends PlayFragment {

    /**
     * Read in onCreateViewImpl, so it is set before initViews, onProcess and onTick read it.
     */
    private HurdleDetailResult homeworkInfo;
    private TextView tvCountdown;
    private View btnSteal;
    private View btnExit;
    private TextView tvTitle;
    private TextView tvOpponentName;
    private TextView tvOpponentScore;
    private TextView tvSelfName;
    private TextView tvSelfScore;
    private ImageView ivOpponentAvatar;
    private ImageView ivSelfAvatar;
    private ImageView ivLeftIcon;
    private ImageView ivRightIcon;
    /**
     * Start of the round clock in epoch milliseconds. -1 means not yet started, so only the first
     * onStartImpl sets it and later restarts keep counting from the original start.
     */
    private long startTime = -1;

    /**
     * The single retry or surrender dialog; each show method dismisses the previous one before
     * replacing it.
     */
    Dialog confirmDialog;

    /**
     * Current answer-result animation, kept so a new one can dismiss the old and a successful
     * submission can close it.
     */
    CountdownAnimView effectView;
    /**
     * Read from the arguments and sent both as "action" in the submission and as "addIntegral" in
     * buildResultJson.
     */
    private int stealAction;
    private String pkStudentId;

    /**
     * Listener attached to the exit button.
     */
    private View.OnClickListener clickListener = new PlayStealExitClickListener(this);


    private void prepareState() {

    }

    private void loadArguments() {
        // Both values come from the arguments bundle, so getArguments() must be non-null by the
        // time the view is created.
        pkStudentId = getArguments().getString("bundle_args_pk_studentId");
        stealAction = getArguments().getInt("bundle_args_steal_action");
    }

    private void initTimer() {

    }

    /**
     * Reads the round data before inflating, because onViewCreatedImpl later builds the views from
     * it.
     */
    @Override
    public View onCreateViewImpl(Bundle bundle) {
        EventLogger.logEvent("blockade_play_pk", null);
        homeworkInfo = (HurdleDetailResult) getArguments().getSerializable("bundle_args_homework_info");
        return View.inflate(getActivity(), R.layout.fragment_play_steal, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        // Setup runs after the base class has handled the view; initViews reads homeworkInfo,
        // which onCreateViewImpl has already filled in.
        super.onViewCreatedImpl(view, bundle);
        prepareState();
        loadArguments();
        initViews(view);
        initTimer();
    }

    @Override
    public void onStartImpl() {
        super.onStartImpl();
        // Only the first start records the time, so the countdown measures wall-clock time since
        // the round first became visible, including any time spent stopped.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }

    /**
     * Builds a pkResult JSON string with each answered question's answer and spend time plus
     * round, opponent and user fields. It returns an empty string if any put throws JSONException,
     * and onProcess only checks whether the result is empty.
     */
    private String buildResultJson() {
        String result = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isWin", "N");
            JSONArray resultArray = new JSONArray();

            @SuppressWarnings("rawtypes")
            Iterator itr = getAnswers().keySet().iterator();
            while (itr.hasNext()) {
                String questionId = (String) itr.next();
                String answer = (String) getAnswers().get(questionId);
                long spendTime = -1;
                // A question without a recorded spend time is skipped entirely, so the list holds
                // only entries that have both an answer key and a time.
                if (getSpendTimes() != null && getSpendTimes().get(questionId) != null) {
                    spendTime = (Long) getSpendTimes().get(questionId);
                } else {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("questionID", questionId);
                item.put("answer", answer);
                item.put("spendTime", spendTime);
                resultArray.put(item);
            }
            jsonObject.put("list", resultArray);
            jsonObject.put("source", "androidRCStudent");
            jsonObject.put("version", VersionUtils.getVersionName(App.getAppContext()));
            jsonObject.put("transaction", "pkResult");
            jsonObject.put("homeworkID", homeworkInfo.hurdleID);
            jsonObject.put("pkStudentID", pkStudentId);
            jsonObject.put("pkHomeworkID", homeworkInfo.subjectName);
            jsonObject.put("sectionID", homeworkInfo.courseSectionID);
            jsonObject.put("addIntegral", stealAction);
            jsonObject.put("pkRank", homeworkInfo.opponentRank);
            jsonObject.put("token", CommonUtils.getCurrentUserId());

            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Once answering ends, queues the submission under request code 34, which onProcess and onGet
     * both match on.
     */
    @Override
    protected void onAnswerFinished(boolean isEnd) {
        super.onAnswerFinished(isEnd);
        loadData(34, 2, new Object[0]);
    }

    /**
     * Replaces any showing animation with a new cancelable CountdownAnimView built with count and
     * attaches the next-step dismiss listener. One second later it runs PlayStealTimerRunnable on
     * a Handler bound to the calling thread's looper.
     */
    private void showStealAnimation(int actionIcon, int progressColor, int count) {
        EventLogger.logEvent("pk_answers", null);
        if (effectView != null && effectView.isShowing()) {
            effectView.dismiss();
        }
        effectView = new CountdownAnimView(getActivity(), count);
        effectView.setCancelable(true);
        effectView.setCanceledOnTouchOutside(true);
        effectView.setIcon(actionIcon);
        effectView.setProgressColor(progressColor);
        effectView.setOnDismissListener(new PlayStealNextDismissListener(this));
        effectView.show();

        new Handler().postDelayed(new PlayStealTimerRunnable(this), 1000);
    }

    /**
     * Binds views and fills the header from homeworkInfo; opponentInfo and selfInfo must be
     * non-null because their fields are read directly. The clock starts at "00:00" and both side
     * icons show the unknown image.
     */
    private void initViews(View view) {
        ivOpponentAvatar = (ImageView) view.findViewById(R.id.iv_opponent_avatar);
        view.findViewById(R.id.btn_left).setOnClickListener(new PlayStealBackClickListener(this));
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvOpponentName = (TextView) view.findViewById(R.id.tv_opponent_name);
        tvOpponentScore = (TextView) view.findViewById(R.id.tv_opponent_score);

        ivSelfAvatar = (ImageView) view.findViewById(R.id.iv_self_avatar);
        tvSelfName = (TextView) view.findViewById(R.id.tv_self_name);
        tvSelfScore = (TextView) view.findViewById(R.id.tv_self_score);

        tvCountdown = (TextView) view.findViewById(R.id.tv_countdown);

        ivLeftIcon = (ImageView) view.findViewById(R.id.iv_left);
        ivRightIcon = (ImageView) view.findViewById(R.id.iv_right);

        btnSteal = view.findViewById(R.id.btn_steal);
        btnExit = view.findViewById(R.id.btn_exit);

        btnExit.setOnClickListener(clickListener);

        tvCountdown.setText("00:00");
        tvTitle.setText(homeworkInfo.hurdleName);

        ivLeftIcon.setImageResource(R.drawable.icon_blockade_unknown);
        ivRightIcon.setImageResource(R.drawable.icon_blockade_unknown);

        ImageLoader.getInstance().displayImage(homeworkInfo.opponentInfo.headPhoto, ivOpponentAvatar, R.drawable
                .avatar_bg, new DefaultImageOptions());
        tvOpponentName.setText(homeworkInfo.opponentInfo.userName);
        tvOpponentScore.setText(String.valueOf(homeworkInfo.opponentInfo.totalCoin));

        ImageLoader.getInstance().displayImage(homeworkInfo.selfInfo.headPhoto, ivSelfAvatar, R.drawable
                .avatar_bg, new DefaultImageOptions());
        tvSelfName.setText(homeworkInfo.selfInfo.userName);
        tvSelfScore.setText(String.valueOf(homeworkInfo.selfInfo.totalCoin));

        HybirdWebView webView = (HybirdWebView) view.findViewById(R.id.webview);
        // The web view is registered with the base class before loadHurdle is called with the
        // round data.
        setWebView(webView);

        loadHurdle(0, homeworkInfo, true);

    }

    /**
     * Non-cancelable dialog offering resubmit or exit, so the user has to pick one of the two
     * buttons.
     */
    public void showSubmitFailedDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        confirmDialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.choice_fail,
                "答题结果提交失败，请重试!", "", "重新提交","退出" ,
                new PlayStealDialogListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }

    /**
     * Runs the request for a given code; only 34 posts anything. The JSON body lists each question
     * in homeworkInfo.questions with its id, type, answer ("" when missing), is_right and consumed
     * time. is_right is "1" only when the answer equals rightAnswer exactly.
     */
    @Override
    public ApiResult onProcess(int what, int offset, Object... params) {
        ApiResult apiResult = null;
        // Returns null without any request when buildResultJson yields "", which only happens
        // after a JSONException there.
        if (TextUtils.isEmpty(buildResultJson())) {
            return apiResult;
        }

        if (what == 34) {
            String url = ApiUrls.getSubmitStealQuestionListUrl(pkStudentId);
            ApiRequester apiRequester = new ApiRequester();

            JSONObject jsonObject;
            JSONArray questionsJsonArray = new JSONArray();
            jsonObject = new JSONObject();
            try {

                jsonObject.put("action", stealAction);
                jsonObject.put("opponent_id", "" + pkStudentId);
                jsonObject.put("question_set_id", "" + homeworkInfo.questionSetID);
                for (int i = 0; i < homeworkInfo.questions.size(); i++) {
                    Question question = (Question) homeworkInfo.questions.get(i);

                    JSONObject item = new JSONObject();
                    String answer = (String) getAnswers().get(question.questionID);
                    // Every question must have a spend time recorded, since the Long is unboxed
                    // into a long.
                    long consumed = (Long) getSpendTimes().get(question.questionID);
                    item.put("question_id", "" + question.questionID);
                    item.put("question_type", question.questionType);
                    item.put("answer", TextUtils.isEmpty(answer) ? "" : answer);
                    item.put("is_right", question.rightAnswer.equals(answer) ? "1" : "0");
                    item.put("consumed", consumed);

                    questionsJsonArray.put(item);
                }
                jsonObject.put("questions", questionsJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is posted even if a put above threw; the object then holds whatever fields
            // were added before the exception.
            apiResult = apiRequester.post(url, jsonObject.toString(), new PkInfo());
        }
        return apiResult;
    }


    /**
     * A non-null result first closes any showing animation, then finishes the round with it as a
     * PkInfo. A null result shows the retry dialog.
     */
    @Override
    public void onGet(int what, int tag, ApiResult apiResult, Object... params) {
        super.onGet(what, tag, apiResult, params);
        if (what == 34) {
            if (apiResult != null) {
                if (effectView != null && effectView.isShowing()) {
                    effectView.dismiss();
                }
                finishWithResult((PkInfo) apiResult);
            } else {
                showSubmitFailedDialog();
            }
        }
    }

    /**
     * Shows the dialog only while the activity exists and is not finishing, so a late failure
     * after leaving the screen does nothing.
     */
    @Override
    public void onFail(int what, int tag, ApiResult apiResult, Object... params) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            hideLoading();
            showSubmitFailedDialog();
        }
    }

    /**
     * Recomputes the remaining whole seconds from startTime on every tick. With timeLimit 0 the
     * total is 300000 ms, and 125400 ms elapsed gives 300 - 125 = 175 seconds. From 60 seconds
     * down the label also flashes via fadeOutThenIn. At zero or below it shows "00:00", stops the
     * timer, submits and returns false; otherwise it returns true.
     */
    @Override
    protected boolean onTick() {
        int countdown = 0;
        if (homeworkInfo != null) {
            // timeLimit is treated as milliseconds; a non-positive value falls back to five
            // minutes.
            long total = homeworkInfo.timeLimit > 0 ? homeworkInfo.timeLimit : 5 * 60 * 1000;
            long spend = System.currentTimeMillis() - startTime;
            // Each term is truncated separately, so total 90000 and spend 30999 give 90 - 30 = 60,
            // which also triggers the flash.
            countdown = (int) (total / 1000 - spend / 1000);
            if (countdown <= 60) {
                fadeOutThenIn(tvCountdown);
            }
            if (countdown > 0) {
                String timeLeft = TimeFormatUtils.formatClock(countdown);
                tvCountdown.setText(timeLeft);
            } else {
                tvCountdown.setText("00:00");
                stopTimer();
                submitAnswers(true);
                return false;
            }

        } else {
            // Without round data the clock stays at 5:00 and the tick keeps going.
            countdown = 5 * 60;
            String timeLeft = TimeFormatUtils.formatClock(countdown);
            tvCountdown.setText(timeLeft);
        }

        return true;
    }

    /**
     * Plays the right or wrong sound, then shows the matching icon and progress colour with spend
     * as the animation count, all before passing the result to the base class.
     */
    @Override
    protected void onAnswerResult(int action, String opponentChoosedAnswer, String correctAnswer, boolean selfIsRight, int spend) {
        if (selfIsRight) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_right.mp3", false);
            //抢题做对了
            showStealAnimation(R.drawable.icon_blockade_steal_right, getResources().getColor(R.color.progress_red_color), spend);
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_wrong.ogg", false);
            //抢题做错了
            showStealAnimation(R.drawable.icon_blockade_steal_wrong, getResources().getColor(R.color.progress_yellow_color), spend);
        }
        super.onAnswerResult(action, opponentChoosedAnswer, correctAnswer, selfIsRight, spend);
    }

    /**
     * Asks the player whether to concede, dismissing any current dialog first so only one is on
     * screen. The choice goes to PlayStealCloseDialogListener.
     */
    @Override
    public void onBackPressed() {
        //主动认输
        EventLogger.logEvent("pk_exit_middle", null);
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.icon_dailog_shanchu, "要主动认输吗？", "",
                "取消", "确定", new PlayStealCloseDialogListener(this));
        confirmDialog.show();
    }

}
