/*
 * Runs a word-training or wrong-word-repair quiz. It loads a word package from the server, pages
 * through its questions in a non-swipeable pager, and counts answers and elapsed time. When the
 * quiz ends it posts every answer and opens the result page. Requests go through loadData to
 * onProcess, and responses come back in onGet or onFail, with the MODE constants as task types. In
 * repair mode an overlay listing the wrong words covers the pager during a ten-second countdown,
 * and the timer and pages start only after fadeOutOverlay ends it. mAnsweredCount and mRightCount
 * feed both the progress bars and the result page.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TrainingResult;
import com.cyvorio.wb.student.base.bean.WordPackage;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common.TimeFormatter;
import com.cyvorio.wb.student.widgets.ForbidSlideViewPager;
import com.cyvorio.wb.student.widgets.RCProgressView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词训练/错词修复 答题页面（fragment容器）
 */
public class GymTrainingFragment extends BaseGymQuestionFragment implements
        View.OnClickListener {

    /**
     * These are task types for loadData, onProcess, onGet and onFail: 1 fetches the training
     * package, 2 submits answers and 3 fetches a word package. onPreAction also compares its page
     * argument against 3.
     */
    private final int MODE_TRAINING = 1;
    private final int MODE_ERROR_WORD = 2;
    private final int MODE_OTHER = 3;

    /**
     * Created only for a wrong-word package. In training mode it stays null, and so do
     * mCountdownView, mTitleText and mOverlayView.
     */
    private WrongWordAdapter mWrongWordAdapter;

    /**
     * 是否是错词包
     */
    boolean mIsErrorWordPackage;
    /**
     * 主场景 总问题包
     */
    private ForbidSlideViewPager mViewPager;
    /**
     * 总进度
     */
    private ProgressBar mTotalProgress;
    /**
     * 正确进度
     */
    private ProgressBar mRightProgress;
    /**
     * 题目问题包进度-文本
     */
    private TextView mProgressText;
    /**
     * 耗时
     */
    private TextView mTimeText;
    /**
     * 顶部右上角菜单按钮
     */
    private ImageView mMenuButton;
    /**
     * 更多菜单弹窗
     */
    private PopupWindow mPopupMenu;
    /**
     * 题目总数
     */
    private int mTotalCount;
    /**
     * 其中正确数量
     */
    private int mRightCount;
    /**
     * 已答题数量
     */
    private int mAnsweredCount;
    /**
     * 弹框
     */
    private Dialog mDialog;

    /**
     * 消耗时间
     */
    private int mConsumedTime;

    /**
     * 总问题包
     */
    private WordPackage mWordPackage;

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        setAnimationType(1);
        // Sets the base class's answer mode field to the training code before any view exists.
        doHomeworkMode = AnswerMode.TRAINING.getCode();
        // Without arguments the flag stays false, which is plain training mode. onViewCreatedImpl,
        // submitAnswers and onProcess all branch on this flag, so it must be set here, before they
        // run.
        Bundle extras = getArguments();
        if (extras != null) {
            mIsErrorWordPackage = extras.getBoolean("IS_ERROR_WORD_PACKAGE",
                    false);
        }
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_gym_training_main,
                null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInsatnceState) {
        super.onViewCreatedImpl(view, savedInsatnceState);
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic(
                "music/gym/gym_pk_bg.mp3", true);
        // The pager is set up before the package arrives. The questions exist only after
        // onWordPackageLoaded, which then calls initPages.
        mViewPager = (ForbidSlideViewPager) view.findViewById(R.id.pager);
        setupViewPager(mViewPager);

        mTotalProgress = (ProgressBar) view.findViewById(R.id.total_progress);
        mRightProgress = (ProgressBar) view.findViewById(R.id.right_progress);
        mProgressText = (TextView) view.findViewById(R.id.progress_text);
        mTimeText = (TextView) view.findViewById(R.id.time_text);
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(this);
        mMenuButton = (ImageView) view.findViewById(R.id.more_text);
        mMenuButton.setOnClickListener(this);
        if (mIsErrorWordPackage) {
            RelativeLayout container = (RelativeLayout) view
                    .findViewById(R.id.fragment_container);
            View overlayView = View.inflate(getActivity(), R.layout.layout_gym_error_word_overlay, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Clickable so that touches on the overlay are consumed and do not reach the pager
            // beneath it.
            overlayView.setClickable(true);
            container.addView(overlayView, params);
            // These overlay views exist only in repair mode, which is why later code checks
            // mOverlayView and mCountdownView for null.
            mCountdownView = (RCProgressView) overlayView.findViewById(R.id.countdown_view);
            setRoundedBackground(overlayView.findViewById(R.id.rl_countdown),
                    getResources().getColor(R.color.color_ce724b),
                    UIUtils.dip2px(3));

            mTitleText = (TextView) overlayView.findViewById(R.id.title);
            TextView leaveButton = (TextView) overlayView.findViewById(R.id.btn_leave);
            GridView gridWrongWord = (GridView) overlayView.findViewById(R.id.gridview_wrong_word);
            mOverlayView = overlayView.findViewById(R.id.overlay_layout);

            mWrongWordAdapter = new WrongWordAdapter(this, getActivity());
            gridWrongWord.setAdapter(mWrongWordAdapter);

            styleButton(leaveButton);

            // Leaving early starts the fade at once. The fade's end handler removes the pending
            // countdown tick, so the countdown cannot trigger a second fade.
            leaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeOutOverlay();
                }
            });

        }

        // The package request is sent 200 ms after the view is created, and its result arrives in
        // onGet.
        com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(MODE_TRAINING, 1);
            }
        }, 200);

    }

    /**
     * 加载完成问题包
     *
     * @param result
     */
    private void onWordPackageLoaded(WordPackage result) {
        mWordPackage = result;
        questions = result.questionList;

        // Later steps depend on this count: the progress maxima, the advance check in
        // playAnswerSound and the total shown on the result page.
        mTotalCount = questions.size();

        // Both bars get a head start so they do not begin empty. With 20 questions the offset is
        // 20 / 5 - 1 = 3, both maxima become 23, and both bars start at 3 of 23.
        mExtraProgress = mTotalCount / 5 - 1;
        mRightProgress.setMax(mTotalCount + mExtraProgress);
        mTotalProgress.setMax(mTotalCount + mExtraProgress);
        mTimeText.setText("00:00");
        refreshProgress();

        // Repair mode with at least one wrong word shows the overlay first. The ticker is first
        // posted one second ahead, in step with the countdown view's ten-second animation, and the
        // pages wait for fadeOutOverlay. Otherwise any overlay is hidden and the quiz starts at
        // once.
        if (mIsErrorWordPackage && mWordPackage != null
                && mWordPackage.wrongWords != null && mWordPackage.wrongWords.size() > 0) {
            Runnable tickTask = mTimeTicker;
            com.solsabex.framework.utils.TaskRunner.postDelayed(tickTask, 1000);

            mCountdownView.startAnimation(10000);
            mWrongWordAdapter.setItems(mWordPackage.wrongWords);
        } else {
            if (mOverlayView != null) {
                mOverlayView.setVisibility(View.GONE);
            }
            startTimer();
            initPages();
        }

    }

    /**
     * Replaced in onWordPackageLoaded before refreshProgress first runs. refreshProgress adds it
     * to both counts.
     */
    private int mExtraProgress = 5;

    /**
     * The text shows the plain answered count over the total, without the offset.
     */
    private void refreshProgress() {
        mRightProgress.setProgress(mRightCount + mExtraProgress);
        mTotalProgress.setProgress(mAnsweredCount + mExtraProgress);
        mProgressText.setText(mAnsweredCount + "/" + mTotalCount);
    }

    /**
     * Builds {"data": {"answers": [...], plus questionSetID or trainID}} covering every question,
     * answered or not, and sends it as task 2. onProcess picks the repair or the training submit
     * URL from the same flag.
     */
    private void submitAnswers() {
        JSONObject jsonSend;
        try {
            jsonSend = new JSONObject();

            JSONArray answers = new JSONArray();
            for (int i = 0; i < questions.size(); i++) {
                JSONObject answer = new JSONObject();
                Question question = (Question) questions.get(i);

                // Repair submissions leave out the package id and are identified by questionSetID
                // instead.
                if (!mIsErrorWordPackage) {
                    answer.put("wordPackageID", question.wordPackageId);
                }
                answer.put("wordID", question.wordId);
                answer.put("questionDim", question.questionDim);
                answer.put("questionID", question.questionId);
                // An unanswered question is sent as "_" rather than as an empty value.
                if (!TextUtils.isEmpty(question.userAnswer)) {
                    answer.put("userAnswer", question.userAnswer);
                } else {
                    answer.put("userAnswer", "_");
                }
                answer.put("isRight", question.isRight() ? "Y" : "N");
                answers.put(answer);
            }

            jsonSend.put("answers", answers);
            if (mIsErrorWordPackage) {
                jsonSend.put("questionSetID", mWordPackage.questionSetId);
            } else {
                jsonSend.put("trainID", mWordPackage.trainId);
            }
            JSONObject json = new JSONObject();
            json.put("data", jsonSend);
            // onProcess reads this JSON string back as params[0].
            loadData(MODE_ERROR_WORD, 2, json.toString());
        } catch (JSONException e) {
            // On a JSON error nothing is sent and no dialog appears, so the page stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Hands the questions, counts, elapsed time and server result to the result page, then signals
     * GymDataRefresher. This page closes 200 ms later, after the result page has been shown.
     */
    private void openResult(TrainingResult result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_group", (ArrayList<Question>) questions);
        bundle.putInt("total_count", mTotalCount);
        bundle.putInt("CONSUMED_TIME", mConsumedTime);
        bundle.putInt("right_num", mRightCount);
        bundle.putSerializable("training_result", result);
        bundle.putBoolean("gym_is_wrong_package_reastore", mIsErrorWordPackage);
        showFragment((BaseSubFragment) GymTrainingResultFragment.newFragment(getActivity(),
                GymTrainingResultFragment.class, bundle));
        GymDataRefresher.notifyTrainingSubmitted();

        com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);

    }

    /**
     * 提交失败时弹出提示框
     */
    private void showExitDialog() {
        // Only one dialog is kept, in mDialog, and a visible one is dismissed before the new one
        // replaces it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String title = getString(R.string.gym_exit_dialog_msg);
        String btn1 = getString(R.string.dialog_btn_confrim);
        String btn2 = getString(R.string.dialog_btn_cancel);
        mDialog = new GymDialogBuilder().with(getActivity())
                .setBackground(R.drawable.bg_gym_dialog_no_number_tail).setMessage(title)
                .setButtons(btn1, btn2, new GymDialogBuilder.OnButtonClickListener() {

                    // Confirm retries the whole submission. Cancel closes the page without another
                    // submit.
                    @Override
                    public void onConfirm() {
                        submitAnswers();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                }).create();
        mDialog.show();
    }

    /**
     * 退出确认弹框
     */
    private void showQuitDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String title = getString(R.string.gym_abandon_dialog_msg);
        String btn1 = getString(R.string.dialog_btn_exit);
        String btn2 = getString(R.string.dialog_btn_cancel);
        // Repair mode replaces the message with a warning that the trained cards will not be
        // repaired.
        if (mIsErrorWordPackage) {
            title = "现在退出的话，\n刚刚训练的卡牌就无法修复了哦";
        }
        mDialog = new GymDialogBuilder().with(getActivity())
                .setBackground(R.drawable.bg_gym_dialog_quiet_tail).setMessage(title)
                .setButtons(btn1, btn2, new GymDialogBuilder.OnButtonClickListener() {

                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    // Cancel only closes the dialog, and the quiz continues.
                    @Override
                    public void onCancel() {
                    }

                }).create();
        mDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages with what 1 add a second. Every message, of any kind, redraws the time
        // label.
        if (msg.what == 1) {
            mConsumedTime++;
        }
        mTimeText.setText(TimeFormatter.formatTime(mConsumedTime));
    }

    @Override
    public void playAnswerSound(QuestionOption option, boolean isRight,
                                boolean refreshLastPage) {
        // Called once per answered question. It counts the answer, updates the bars and turns to
        // the next page after 600 ms.
        super.playAnswerSound(option, isRight, refreshLastPage);
        if (isRight) {
            mRightCount++;
        }
        mAnsweredCount++;
        refreshProgress();
        com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {

            @Override
            public void run() {
                int next = mViewPager.getCurrentItem() + 1;
                // On the last question, for example index 9 of 10, next is 10 and the pager stays
                // put. Submission then comes from onAllAnswered.
                if (next < mTotalCount) {
                    mViewPager.setCurrentItem(next);
                }
            }
        }, 600);
    }

    @Override
    public void onAllAnswered() {
        super.onAllAnswered();
        // Submission starts as soon as the base class reports that all questions are answered.
        submitAnswers();
    }

    @Override
    public void onPreAction(int showPage, int errorCode) {
        // For 3 the base pre-action handling is skipped entirely.
        if (showPage == MODE_OTHER) {
            return;
        }
        super.onPreAction(showPage, errorCode);
    }

    /**
     * Performs the request for a task type and returns its ApiResult, or null for any other type.
     * Each call passes a fresh WordPackage or TrainingResult, matching the type onGet later casts
     * the data to.
     */
    @Override
    public ApiResult onProcess(int taskType, int result, Object... params) {
        super.onProcess(taskType, result, params);
        ApiResult response = null;
        if (taskType == MODE_TRAINING) {
            String url = GymApiUrls.getTrainingPackageUrl();
            response = new ApiRequester().get(url,
                    new WordPackage());
        } else if (taskType == MODE_ERROR_WORD) {
            String url;
            if (mIsErrorWordPackage) {
                url = GymApiUrls.getSubmitRepairUrl();
            } else {
                url = GymApiUrls.getSubmitTrainingUrl();
            }
            String json = (String) params[0];
            response = new ApiRequester().post(url, json,
                    new TrainingResult());
        } else if (taskType == MODE_OTHER) {
            response = new ApiRequester().get(GymApiUrls.getWordPackageUrl(),
                    new WordPackage());
        }
        return response;
    }

    @Override
    public void onGet(int taskType, int result,
                                      ApiResult data, Object... params) {
        super.onGet(taskType, result, data, params);
        // Tasks 1 and 3 both yield a word package and take the same path.
        if (taskType == MODE_TRAINING || taskType == MODE_OTHER) {
            WordPackage response = (WordPackage) data;
            onWordPackageLoaded(response);
        } else if (taskType == MODE_ERROR_WORD) {
            openResult((TrainingResult) data);
        }

    }

    @Override
    public void onFail(int taskType, int result,
                                      ApiResult data, Object... params) {
        super.onFail(taskType, result, data, params);
        // Only a failed submission gets the retry dialog. A failed package load is left to the
        // base class.
        if (taskType == MODE_ERROR_WORD) {
            //提交答案失败 展示提示框
            showExitDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and always goes through the quit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_text:
                // 更多
                showMoreMenu();
                break;
            case R.id.back:
                showQuitDialog();
                break;
            case R.id.btn_write_on_screen:
                showFragment((BaseSubFragment) Fragment.instantiate(getActivity(),
                        ScratchFragment.class.getName()));
                // The scratch pad opens over the quiz, and the popup is closed afterwards.
                if (mPopupMenu != null && mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                }
                break;
            case R.id.btn_report:
                // The reported question is the one on the current pager page.
                Bundle bundle = new Bundle();
                bundle.putString("question_id", ((Question) questions.get(
                        mViewPager.getCurrentItem())).questionId);
                showFragment((BaseSubFragment) Fragment.instantiate(getActivity(),
                        ReportWrongFragment.class.getName(), bundle));
                if (mPopupMenu != null && mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                }
                break;
        }
    }

    /**
     * 展示更多菜单
     */
    private void showMoreMenu() {
        // A fresh popup is built on each call from the shared more-menu layout, with the school,
        // mode, source and exit items hidden.
        if (mPopupMenu != null && mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        }
        View moreView = getInflater().inflate(R.layout.popupview_dowork_more, null, false);
        moreView.findViewById(R.id.btn_goto_school).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_goto_eschool).setVisibility(View.GONE);
        moreView.findViewById(R.id.division_view).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_set_mode_easy).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_set_mode_hard).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_write_on_screen).setOnClickListener(this);
        moreView.findViewById(R.id.btn_report).setOnClickListener(this);
        moreView.findViewById(R.id.btn_set_source).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_set_exit).setVisibility(View.GONE);
        moreView.findViewById(R.id.btn_set_exit).setOnClickListener(this);
        mPopupMenu = new PopupWindow(moreView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        mPopupMenu.setOutsideTouchable(true);
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());

        // The horizontal offset is half the screen width minus half of getWidth(), and 34 is the
        // downward offset in pixels.
        int yOffset = UIUtils.getScreenWidth(getActivity()) / 2 - mPopupMenu.getWidth() / 2;
        mPopupMenu.showAsDropDown(mMenuButton, yOffset, 34);

        // The activity window is dimmed to 70% while the popup is open, and the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The popup can be dismissed after the fragment is detached, when getActivity()
                // returns null.
                if (getActivity() == null) {
                    return;
                }
                final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic(
                "music/gym/gym_pk_main_bg.mp3", true);
        // The ticker must be removed before mTimeTicker is nulled, because removeCallbacks needs
        // the same Runnable instance.
        com.solsabex.framework.utils.TaskRunner.getHandler().removeCallbacks(mTimeTicker);
        if (mCountdownView != null) {
            mCountdownView.stopAnimation();
        }
        mCountdownSeconds = 0;
        mTimeTicker = null;
    }

    RCProgressView mCountdownView;
    TextView mTitleText;
    View mOverlayView;

    /**
     * Seconds left on the repair overlay. mTimeTicker counts it down from 10, and onDestroyImpl
     * sets it to 0.
     */
    int mCountdownSeconds = 10;

    /**
     * Fades the overlay from opaque to transparent over 300 ms. Only when the fade ends does it
     * hide the overlay, remove any pending tick, start the timer and build the pages. When
     * getHandler() returns null, nothing happens.
     */
    final void fadeOutOverlay() {
        if (getHandler() != null) {
            ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(mOverlayView,
                    "alpha", 1.0f, 0.0f);
            overlayAnimator.setDuration(300);
            overlayAnimator.setInterpolator(new AccelerateInterpolator());
            overlayAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mOverlayView.setVisibility(View.GONE);
                    // Checked again because the handler may be gone by the time the 300 ms fade
                    // ends.
                    if (getHandler() != null) {
                        com.solsabex.framework.utils.TaskRunner.getHandler().removeCallbacks(mTimeTicker);
                        startTimer();
                        initPages();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            if (getHandler() != null) {
                overlayAnimator.start();
            }
        }
    }

    /**
     * Runs once a second. Starting from 10, the runs leave 9, 8 and so on. The tenth run, about
     * ten seconds after the first post, reaches 0 and calls fadeOutOverlay instead of reposting
     * itself.
     */
    Runnable mTimeTicker = new Runnable() {

        @Override
        public void run() {
            mCountdownSeconds--;
            if (mCountdownSeconds > 0) {
                com.solsabex.framework.utils.TaskRunner.getHandler().postDelayed(this, 1000);
            } else {
                fadeOutOverlay();
            }
        }
    };


    /**
     * Gives the leave button a rounded orange background and a text colour that change while
     * pressed: standard_orange_3 with grey text when pressed, standard_orange_4 with white text
     * otherwise.
     */
    private void styleButton(TextView buttonView) {
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(getActivity().getResources().getColor(R.color.standard_orange_4));
        drawable1.setCornerRadius(UIUtils.dipToPx(getActivity(), 25));

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(getActivity().getResources().getColor(R.color.standard_orange_3));
        drawable2.setCornerRadius(UIUtils.dipToPx(getActivity(), 25));


        StateListDrawable listDrawable = new StateListDrawable();
        // The pressed state must be added first. The empty state set matches every state, so an
        // entry after it would never be chosen. The same order holds for the ColorStateList below.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable2);
        listDrawable.addState(new int[]{}, drawable1);

        buttonView.setBackgroundDrawable(listDrawable);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{
                0xffb2b2b2,
                0xffffffff
        };
        ColorStateList stateList = new ColorStateList(states, colors);
        buttonView.setTextColor(stateList);

    }

    /**
     * Fills the view with the colour passed as left, using the given corner radius.
     */
    private void setRoundedBackground(View view, int left, float radius) {

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(left);
        drawable1.setCornerRadius(radius);
        // setBackground exists from API 16, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable1);
        } else {
            view.setBackgroundDrawable(drawable1);
        }
    }

}
