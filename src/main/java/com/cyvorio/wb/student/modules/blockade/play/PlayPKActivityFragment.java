/*
 * Runs one timed question session launched with a PK type. loadArguments, bindViews and
 * loadHomework run in that order from onViewCreated and fill the shared fields homeworkInfo,
 * pkType and hurdleName. Each answer plays a sound and shows a countdown feedback view before the
 * base class handles it. onTick counts down from the hurdle's time limit and ends play at zero.
 * When answering finishes, every question's answer, time and correctness is posted to the activity
 * PK submit URL, and the fragment either finishes with the result or offers a retry dialog. Clicks
 * and dismissals go to helper listener classes that are given this fragment.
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

public class PlayPKActivityFragment extends PlayFragment {
    /**
     * Action id that onAnswerFinished, onProcess and onGet share to recognise the submission
     * request; because it is static, every instance uses the same value.
     */
    private static int requestId = 34;

    // 题目答题计时器
    private long startTime = -1;
    /**
     * startTime stays -1 until the first onResume; onTick overwrites elapsedMillis with the time
     * since then, so the five-minute initial value only lasts until the first tick that has
     * homework info.
     */
    private long elapsedMillis = 5 * 60 * 1000;

    // 基础元素
    private View submitButton;
    private TextView titleText,timeText;
    private ImageView backButton;

    // 草稿纸
    DraftPaperView draftPaperView;

    //解析点击视图
    View hintButton;
    // 下一题按钮
    TextView nextButton;

    PopupWindow menuPopup;

    // 倒计时
    CountdownAnimView feedbackDialog;

    // 提示弹框
    Dialog resultDialog;

    private String hurdleName;
    private String pkType;

    /**
     * Hurdle detail taken from the arguments; it supplies the questions, their right answers and
     * the time limit read by onProcess and onTick.
     */
    private HurdleDetailResult homeworkInfo;

    // 点击监听
    private View.OnClickListener clickListener = new PlayPKClickListener(this);
    /**
     * 加载数据
     */
    private void loadArguments() {
        homeworkInfo = (HurdleDetailResult) getArguments().getSerializable("bundle_args_homework_info");
        // Arguments must exist here; pkType is the decimal text of an int argument, so a missing
        // key gives "0" because Bundle.getInt defaults to 0.
        pkType = getArguments().getInt("bundle_args_activity_pk_type")+"";
        hurdleName = getArguments().getString("bundle_args_hurdleName");
    }

    private void loadHomework() {
        // Hands homeworkInfo to the base loader with index 0; it runs after bindViews, which
        // installs the web view.
        loadHurdle(0, homeworkInfo, false);
    }

    /**
     * 菜单弹出框
     */
    final void showMenuPopup() {
        // A menu that is already open is dismissed before a new one is built, so only one popup
        // shows at a time.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        View menuView = getInflater().inflate(R.layout.play_popup_menu, null, false);
        // Five entries of the shared menu layout are hidden, and only the submit and f9 entries
        // get the click listener.
        menuView.findViewById(R.id.popup_menu_f0).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f1).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f2).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f5).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_f6).setVisibility(View.GONE);
        menuView.findViewById(R.id.popup_menu_submit).setOnClickListener(clickListener);
        menuView.findViewById(R.id.popup_menu_f9).setOnClickListener(clickListener);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        // A non-null background lets setOutsideTouchable close the popup on touches outside it on
        // platform versions that need one.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup was built with WRAP_CONTENT, so getWidth() returns that constant (-2); on a
        // 1080-pixel screen offsetX is 540 - (-1) = 541.
        int offsetX = UIUtils.getScreenWidth(getActivity()) / 2 - menuPopup.getWidth() / 2;
        menuPopup.showAsDropDown(getView().findViewById(R.id.play_popup_menu), offsetX, 34);
        // Dims the activity window to 70% opacity while the menu is open; the dismiss listener is
        // attached last and is given this fragment.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        menuPopup.setOnDismissListener(new PlayPKPopupDismissListener(this));
    }

    /**
     * 是否从班级pk进入
     */
    private boolean isFromClassPk() {
        // With no arguments both origin checks report false instead of failing.
        if (getArguments() == null) {
            return false;
        }

        return "params_from_classPk".equals(getArguments().getString("bundle_args_from"));
    }

    /**
     * 是否从错题本进入
     */
    private boolean isFromWrong() {
        if (getArguments() == null) {
            return false;
        }

        return "params_from_wrong".equals(getArguments().getString("bundle_args_from"));
    }

    /**
     * 展示答题对错反馈
     */
    private void showFeedback(int drawableId, int progressColor, int duration) {
        EventLogger.logEvent("through_questions", null);

        // A feedback view still on screen is dismissed so a quick second answer replaces it
        // instead of stacking.
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }

        // The countdown length is the consumeTime from onAnswerResult; the view closes on its own
        // and hands its dismissal to a listener holding this fragment.
        feedbackDialog = new CountdownAnimView(getActivity(), duration);
        feedbackDialog.setCancelable(true);
        feedbackDialog.setAutoDismiss(true);
        feedbackDialog.setIcon(drawableId);
        feedbackDialog.setProgressColor(progressColor);
        feedbackDialog.setOnDismissListener(new PlayPKNextDismissListener(this));
        feedbackDialog.show();

        // One second after the feedback appears, a runnable bound to this fragment is posted on
        // the calling thread's looper.
        new Handler().postDelayed(new PlayPKTimerRunnable(this), 1000);

    }

    /**
     * 绑定视图
     */
    private void bindViews(View view) {
        submitButton = view.findViewById(R.id.play_submit);
        titleText = (TextView) view.findViewById(R.id.view_navigation_title);// 标题
        backButton = (ImageView) view.findViewById(R.id.play_popup_menu);// 返回
        timeText = (TextView) view.findViewById(R.id.play_title_view);// 时间
        draftPaperView = (DraftPaperView) view.findViewById(R.id.play_draft_paper_view);// 草稿纸
        hintButton = view.findViewById(R.id.play_hint_button);// 解析
        nextButton = (TextView) view.findViewById(R.id.play_next_button);// 下一题

        // hurdleName has to be read by loadArguments before this point, which is why onViewCreated
        // calls that first.
        titleText.setText(hurdleName);

        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        hintButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        draftPaperView.setListener(new PlayPKToggleListener(this));

        // 加载H5的webview
        setWebView((HybirdWebView) view.findViewById(R.id.play_hybird_webview));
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
                new PlayPKDialogListener(this));
        // The failure dialog can't be cancelled, so the user has to choose resubmit or exit, and
        // that choice goes to the dialog listener.
        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    @Override
    public ApiResult onProcess(int actionId, int requestType, Object... params) {

        // Only the submission action is built here; any other id returns null.
        if (actionId == requestId) {
            String url = ApiUrls.getActivityPkSubmitUrl();

            JSONObject data = new JSONObject();
            JSONArray qs = new JSONArray();
            try {
                data.put("type",pkType);
                // Every question of homeworkInfo is sent, answered or not; the answer and the time
                // spent are looked up by questionID in the base class maps.
                for (int i = 0; i < homeworkInfo.questions.size(); i++) {
                    Question questionItem = homeworkInfo.questions.get(i);
                    JSONObject question = new JSONObject();
                    String answer = getAnswers().get(questionItem.questionID);
                    long times = getSpendTimes().get(questionItem.questionID);
                    question.put("question_id", "" + questionItem.questionID);
                    question.put("question_type", "" + questionItem.questionType);
                    question.put("consumed", times);
                    // An empty or missing answer is sent as an empty string; is_right is "1" only
                    // when rightAnswer equals the recorded answer, so an unanswered question
                    // counts as "0".
                    question.put("answer", TextUtils.isEmpty(answer) ? "" : answer);
                    question.put("is_right", questionItem.rightAnswer.equals(answer) ? "1" : "0");
                    qs.put(question);
                }
                data.put("questions", qs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequester httpRequester = new ApiRequester();
            return httpRequester.request(url, data.toString(), new HurdleSubmitResult());
        }
        return null;
    }

    @Override
    public void onGet(int actionId, int requestType, ApiResult data, Object... params) {
        super.onGet(actionId, requestType, data, params);

        if (actionId == requestId) {
            // A missing or unsuccessful result opens the retry dialog; otherwise any feedback
            // still showing is closed before finishing with the server result.
            if (data == null || !data.isSuccess()) {
                showSubmitFailDialog();
            } else {
                if (feedbackDialog != null && feedbackDialog.isShowing()) {
                    feedbackDialog.dismiss();
                }
                HurdleSubmitResult submitResult = (HurdleSubmitResult) data;
                finishWithResult(submitResult);
            }
        }
    }

    @Override
    protected void onAnswerResult(int questionIndex, String questionType, String answer, boolean isRight, int consumeTime) {

        // Right and wrong answers differ in sound, icon and progress colour; feedback is shown
        // before the base class processes the result.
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
        // Arguments are read before bindViews sets the title, and all views, the web view among
        // them, exist before loadHomework runs.
        initPreparation();
        loadArguments();
        bindViews(view);
        loadHomework();
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        EventLogger.logEvent("blockade_play_through",null);
        View view = View.inflate(getActivity(), R.layout.play_fragment, null);
        return view;
    }

    /**
     * 初始化操作
     */
    private void initPreparation() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume sets the start, so pausing and resuming does not restart the
        // countdown, and time spent in the background still counts.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFail(int actionId, int requestType, ApiResult data, Object... params) {
        // Skips the dialog when the activity is gone or finishing, because the dialog needs a live
        // activity.
        if(getActivity()==null || getActivity().isFinishing()) return;
        hideLoading();
        showSubmitFailDialog();
    }

    @Override
    protected boolean onTick() {
        if (homeworkInfo != null) {
            elapsedMillis = System.currentTimeMillis() - startTime;
            // A timeLimit of 180000 with 125400 ms elapsed gives 180 - 125 = 55 seconds left; the
            // seconds are truncated separately before they are subtracted. A limit of zero or less
            // falls back to 300000 ms.
            long timeLimitMillis = homeworkInfo.timeLimit > 0 ? homeworkInfo.timeLimit : (5 * 60 * 1000);
            int leftSeconds = (int) (timeLimitMillis / 1000 - elapsedMillis / 1000);
            // During the last minute the clock fades out and back in on every tick.
            if (leftSeconds <= 60) {
                fadeOutThenIn(timeText);
            }

            // At zero the clock shows 00:00, answer times are recorded before endPlay(true), and
            // false is returned; every other tick returns true.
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
        // After the base class handles the finish, the submission is requested under requestId
        // with type 2; onProcess builds it for that id, and onGet or onFail handle the reply.
        loadData(requestId, 2);
    }

    /**
     * 返回事件监听 弹框确认是否退出
     */
    @Override
    public void onBackPressed() {
        // Each back press asks for confirmation; a dialog already showing is replaced by the exit
        // prompt, and the choice goes to the exit listener.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if(!isFromClassPk() && isFromWrong()) {
        }

        resultDialog = DialogHelper.createDetailDialog(
                getActivity(),
                R.drawable.dialog_load_error,
                "确定退出本次闯关吗?",
                "",
                "退出",
                "取消",
                new PlayPKExitDialogListener(this));
        resultDialog.show();
    }

}
