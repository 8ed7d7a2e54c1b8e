/*
 * Runs the timed single-player hurdle round. Fragment arguments supply the round data, hurdle id
 * and name. The view shows the title, countdown, draft paper, skip and submit controls and a menu
 * popup, and startRound hands the question set to the PlayFragment base. Each answer result plays
 * a sound, shows a non-cancelable CountdownAnimView and posts PlayThroughNextRunnable half a
 * second later, while ticks redraw the remaining time and submit automatically at zero. When
 * answering finishes, requestCodeSubmit goes through onProcess, which posts the answers, and onGet
 * or onFail either finish with the HurdleSubmitResult or offer a retry.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.HurdleSubmitResult;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.blockade.widgets.DraftPaperView;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.dialog.CountdownAnimView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闯关
 */
public class PlayThroughFragment extends PlayFragment {

    /**
     * Request code shared by onAnswerFinished, onProcess and onGet; all three must see the same
     * value for the submission to be sent and its result handled.
     */
    private static int requestCodeSubmit = 34;

    private HurdleDetailResult homeworkInfo;
    private String hurdleId;
    private String hurdleName;
    private TextView tvTitle;
    private View layoutMenu;
    private ImageView btnMenuIcon;
    private TextView tvCountdown;
    DraftPaperView draftPaperView;
    View btnSkip;
    TextView tvSubmit;

    /**
     * -1 until the first onStartImpl records the start.
     */
    private long startTime = -1;
    /**
     * Milliseconds since startTime, recomputed on every tick; the five-minute initial value holds
     * only until the first tick.
     */
    private long elapsedTime = 5 * 60 * 1000;

    /**
     * Holds whichever retry or exit dialog is current so the next one can dismiss it.
     */
    Dialog confirmDialog;
    PopupWindow menuPopup;

    CountdownAnimView effectView;

    /**
     * One listener for the menu icon, the menu layout, skip, submit and the popup's exit and next
     * rows.
     */
    private View.OnClickListener clickListener = new PlayThroughClickListener(this);


    private void prepareState() {

    }

    /**
     * Must run before initViews, which sets the title from hurdleName, and before startRound,
     * which passes homeworkInfo on.
     */
    private void loadArguments() {
        homeworkInfo = (HurdleDetailResult) getArguments().getSerializable("bundle_args_homework_info");
        hurdleId = getArguments().getString("bundle_args_hurdleId");
        hurdleName = getArguments().getString("bundle_args_hurdleName");
    }

    private void startRound() {
        loadHurdle(0, homeworkInfo, false);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        EventLogger.logEvent("blockade_play_through", null);
        return View.inflate(getActivity(), R.layout.fragment_play_through, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        prepareState();
        loadArguments();
        initViews(view);
        startRound();
    }

    @Override
    public void onStartImpl() {
        super.onStartImpl();
        // Only the first start records the time, so the clock keeps running across a stop and
        // restart.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }

    /**
     * Inflates the menu with the paint, next and wrong-question entries hidden, wires the exit and
     * next rows, and shows it as a focusable drop-down below the menu button. The horizontal
     * offset is half the screen width minus half the popup's reported width. The activity window
     * is dimmed to 0.7 alpha while it shows, and PlayThroughPopupDismissListener is attached for
     * dismissal.
     */
    final void showMenuPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        View view = getLayoutInflater().inflate(R.layout.layout_blockade_play_through_menu, null, false);
        // 隐藏画板、下一题和错题入口
        view.findViewById(R.id.btn_show_paint).setVisibility(View.GONE);
        view.findViewById(R.id.tv_show_paint).setVisibility(View.GONE);

        view.findViewById(R.id.btn_next).setVisibility(View.GONE);
        view.findViewById(R.id.btn_wrong).setVisibility(View.GONE);
        view.findViewById(R.id.tv_wrong).setVisibility(View.GONE);

        view.findViewById(R.id.layout_exit).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_next).setOnClickListener(clickListener);

        menuPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        // The background drawable is set alongside setOutsideTouchable because on older platform
        // versions a PopupWindow without a background ignores outside touches.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());

        int xoff = UIUtils.getScreenWidth(getActivity()) / 2 - menuPopup.getWidth() / 2;
        menuPopup.showAsDropDown(getView().findViewById(R.id.btn_menu), xoff, 34);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);

        menuPopup.setOnDismissListener(new PlayThroughPopupDismissListener(this));
    }


    /**
     * True only when arguments exist and bundle_args_from equals "params_from_classPk"; null
     * arguments or a missing value give false.
     */
    private boolean isFromClassPk() {
        return getArguments() == null ? false : ("params_from_classPk".equals(getArguments().getString
                ("bundle_args_from")) ? true : false);
    }

    /**
     * Same check against "params_from_wrong".
     */
    private boolean isFromWrong() {
        return getArguments() == null ? false : ("params_from_wrong".equals(getArguments().getString
                ("bundle_args_from")) ? true : false);
    }

    /**
     * Replaces any showing animation with a non-cancelable one, so touches cannot close it. It
     * then posts PlayThroughNextRunnable 500 ms later on a Handler bound to the calling thread's
     * looper.
     */
    private void showThroughAnimation(int actionIcon, int progressColor, int count) {
        EventLogger.logEvent("through_questions", null);
        if (effectView != null && effectView.isShowing()) {
            effectView.dismiss();
        }
        effectView = new CountdownAnimView(getActivity(), count);
        effectView.setCancelable(false);
        effectView.setCanceledOnTouchOutside(false);
        effectView.setIcon(actionIcon);
        effectView.setProgressColor(progressColor);
        effectView.show();

        new Handler().postDelayed(new PlayThroughNextRunnable(this), 500);
    }

    /**
     * Binds the controls and routes their clicks to the shared listener, and sends draft-paper
     * toggles to PlayThroughToggleListener. It also registers the web view with the base class
     * before startRound runs.
     */
    private void initViews(View view) {
        layoutMenu = view.findViewById(R.id.layout_menu);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnMenuIcon = (ImageView) view.findViewById(R.id.btn_menu);
        tvCountdown = (TextView) view.findViewById(R.id.tv_through_countdown);
        draftPaperView = (DraftPaperView) view.findViewById(R.id.draftpaper);
        btnSkip = view.findViewById(R.id.btn_skip);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);

        tvTitle.setText(hurdleName);

        btnMenuIcon.setOnClickListener(clickListener);
        layoutMenu.setOnClickListener(clickListener);
        btnSkip.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
        draftPaperView.setListener(new PlayThroughToggleListener(this));

        HybirdWebView webView=(HybirdWebView)view.findViewById(R.id.through_webview);
        setWebView(webView);
    }

    /**
     * Non-cancelable resubmit-or-exit dialog, so the user has to choose one of the buttons.
     */
    public void showSubmitFailedDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        confirmDialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.choice_fail,
                "答题结果提交失败，请重试!", "", "重新提交","退出" ,
                new PlayThroughExitListener(this));
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }

    /**
     * Only requestCodeSubmit posts anything. The body holds question_set_id and, for each question
     * in order, its id and type as strings, consumed time, answer ("" when missing) and is_right.
     * is_right is "1" only when the answer equals rightAnswer exactly, so a missing answer counts
     * as "0".
     */
    @Override
    public ApiResult onProcess(int what, int offset, Object... params) {
        ApiResult apiResult = null;
        if (what == requestCodeSubmit) {
            String url = ApiUrls.getHurdleSubmitQuestionListUrl();
            ApiRequester apiRequester = new ApiRequester();
            JSONObject jsonObject;

            JSONArray questionsJsonArray = new JSONArray();
            jsonObject = new JSONObject();
            try {

                jsonObject.put("question_set_id", homeworkInfo.questionSetID);
                for (int i = 0; i < homeworkInfo.questions.size(); i++) {
                    Question question = (Question) homeworkInfo.questions.get(i);

                    JSONObject item = new JSONObject();
                    String answer = (String) getAnswers().get(question.questionID);
                    // Every question needs a recorded spend time, since the Long is unboxed.
                    long consumed = (Long) getSpendTimes().get(question.questionID);
                    item.put("question_id", "" + question.questionID);
                    item.put("question_type", "" + question.questionType);
                    item.put("consumed", consumed);
                    item.put("answer", TextUtils.isEmpty(answer) ? "" : answer);
                    item.put("is_right", question.rightAnswer.equals(answer) ? "1" : "0");

                    questionsJsonArray.put(item);
                }
                jsonObject.put("questions", questionsJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted even after a JSONException, with whatever fields were already added.
            apiResult = apiRequester.post(url, jsonObject.toString(), new HurdleSubmitResult());
        }
        return apiResult;
    }


    /**
     * Finishing requires both a non-null result and isSuccess(); anything else, including a
     * server-reported failure, shows the retry dialog. Any showing animation is closed before
     * finishing.
     */
    @Override
    public void onGet(int what, int tag, ApiResult apiResult, Object... params) {
        super.onGet(what, tag, apiResult, params);
        if (what == requestCodeSubmit) {
            if (apiResult != null && apiResult.isSuccess()) {
                if (effectView != null && effectView.isShowing()) {
                    effectView.dismiss();
                }

                finishWithResult((HurdleSubmitResult) apiResult);
            } else {
                showSubmitFailedDialog();
            }
        }
    }


    /**
     * Ignored once the activity is gone or finishing; otherwise hides the loading state and offers
     * a retry.
     */
    @Override
    public void onFail(int what, int tag, ApiResult apiResult, Object... params) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            hideLoading();
            showSubmitFailedDialog();
        }
    }

    /**
     * Stores the elapsed time, then computes the remaining whole seconds against timeLimit in
     * milliseconds, or five minutes when it is not positive. For a 120000 ms limit and 61500 ms
     * elapsed, 120 - 61 = 59, so the label flashes and shows 59 seconds. At zero or below it shows
     * "00:00", stops the timer, submits and returns false; otherwise it returns true.
     */
    @Override
    protected boolean onTick() {
        int countdown = 0;
        if (homeworkInfo != null) {
            elapsedTime = System.currentTimeMillis() - startTime;
            long total = homeworkInfo.timeLimit > 0 ? homeworkInfo.timeLimit : 5 * 60 * 1000;
            countdown = (int) (total / 1000 - elapsedTime / 1000);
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
            // Without round data the clock shows 5:00 and keeps ticking.
            countdown = 5 * 60;
            String timeLeft = TimeFormatUtils.formatClock(countdown);
            tvCountdown.setText(timeLeft);
        }

        return true;
    }

    /**
     * Replaces any current dialog with an exit confirmation whose choice goes to
     * PlayThroughMiddleExitListener.
     */
    @Override
    public void onBackPressed() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (!isFromClassPk() && isFromWrong()) {

        }

        confirmDialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.choice_fail,
                "确定退出本次闯关吗?", "", "退出","取消" ,
                new PlayThroughMiddleExitListener(this));
        confirmDialog.show();
    }

    /**
     * Sound, icon and progress colour follow selfIsRight, and spend becomes the animation count;
     * the animation starts before the base class sees the result.
     */
    @Override
    protected void onAnswerResult(int action, String choosedAnswer, String correctAnswer, boolean selfIsRight, int spend) {

        if (selfIsRight) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_right.mp3", false);
            //做对了
            showThroughAnimation(R.drawable.icon_blockade_steal_right, getResources().getColor(R.color.progress_red_color), spend);
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_wrong.ogg", false);
            //做错了
            showThroughAnimation(R.drawable.icon_blockade_steal_wrong, getResources().getColor(R.color.progress_yellow_color), spend);
        }
        super.onAnswerResult(action, choosedAnswer, correctAnswer, selfIsRight, spend);
    }

    /**
     * Queues the submission under requestCodeSubmit once answering ends.
     */
    @Override
    protected void onAnswerFinished(boolean isEnd) {
        super.onAnswerFinished(isEnd);
        loadData(requestCodeSubmit, 2, new Object[0]);
    }

}
