/*
 * Shows a student's result for one homework. On view creation it registers a receiver for
 * error-question broadcasts, reads the launch arguments, builds the list header and loads data. In
 * timed mode it fetches the homework detail (type 12) and binds it through bindHomeworkInfo;
 * otherwise it fetches the answer result and binds counts, rates, rewards and redo state through
 * bindHomeworkResult. When the viewer is the student the result belongs to, the result response
 * starts the rank request (type 11), whose arrival may open the award and score-comparison
 * dialogs. Most pop-ups share the single loadingDialog slot, and each show method dismisses the
 * current one first.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.HomeworkInfo;
import com.cyvorio.wb.student.base.bean.HomeworkRankInfo;
import com.cyvorio.wb.student.base.bean.HomeworkResultResponse;
import com.cyvorio.wb.student.base.bean.ItemPair;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.base.bean.YoCountResult;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.classgroup.callback.ExamRankAdapter;
import com.cyvorio.wb.student.modules.classgroup.callback.ExamRankListener;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ShareResultHandler;
import com.cyvorio.wb.student.modules.common2.ShareHelper;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;
import com.cyvorio.wb.student.widgets.dialog.ThroughQuestionsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业结果页
 *
 */
public class HomeworkResultFragment extends BaseUIFragment {

    private TextView totalScoreText;// 总得分

    private LinearLayout incompleteLayout;// 未完成提示的容器

    /**
     * Argument key that readArguments copies into changedFlag.
     */
    public static final String DO_HOMEWORK_CHANGE = "DO_HOMEWORK_CHANGE";

    /**
     * registerReceiver adds this action and ACTION_UPDATE_ERROR_QUESTION to the filter for the
     * change receiver.
     */
    public static final String ACTION_REDO_REMOVE_ERROR_QUESTION = "com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION";

    public static final String ACTION_UPDATE_ERROR_QUESTION = "com.cyvorio.rc.action_errorquestion_list_change";

    /**
     * 习题列表
     */
    private AnswerSheetView answerSheet;


    /**
     * Container whose child views showScoreDialog fills with the comparison values, and which
     * shareTo hands to the share helper as the content to share.
     */
    private RelativeLayout shareRoot;

    /**
     * In timed mode bindHomeworkInfo writes the elapsed time here; in result mode
     * bindHomeworkResult writes the personal accuracy percentage here instead.
     */
    private TextView durationText;
    private TextView accuracyText, rewardText, rewardBonusText, timeText;
    private LinearLayout scoreLayout, ownerActionLayout;
    private ListView listView;//作业排行列表
    /**
     * Rank rows. They are filled from the type 11 response and updated in place after a type 10
     * like request.
     */
    ExamRankAdapter adapter;

    /**
     * Shown only when the current user is the student this result belongs to; see initViews.
     */
    private View ownerStatView1, ownerStatView2;
    // 排行榜为空时的提示
    private View rankEmptyView;

    private View activityContainer;

    private TextView activityTitleText;

    private View ownerStatView3;

    private TextView activitySubText;

    private ImageView activityIcon, activityArrow;

    /**
     * Static, so every instance of this fragment shares it. startRedo resets it to false, and
     * bindHomeworkResult reads it together with changedFlag.
     */
    static boolean redoNavigated = false;
    //点赞回调  排行列表
    private ExamRankListener rankItemListener = new HomeworkResultPraiseCallback(this);
    //答题卡选中事件
    private OnAnswerItemSelectedListener answerSheetListener = new QuestionClickListener(this);
    //点击排行列表item事件
    private AdapterView.OnItemClickListener itemClickListener = new StudentItemClickListener(this);
    //按钮点击事件
    private View.OnClickListener clickListener = new HomeworkResultButtonListener(this);
    //错题变化广播
    private BroadcastReceiver receiver = new HomeworkResultChangeReceiver(this);

    /**
     * Read in readArguments. studentId decides ownership: the viewer owns the result when it
     * equals the current user's nickname.
     */
    String studentId, homeworkId, classId, homeworkTitle;

    /**
     * initViews multiplies endTime by 1000 before comparing it with System.currentTimeMillis, so
     * it is read as seconds. startRedo passes addTime and endTime on unchanged.
     */
    long addTime, endTime, homeworkTime;

    //是否已作完
    int hasDone;
    //作业模式  限制时间
    int mode = AnswerMode.NORMAL.getCode();



    // 语音题提示
    private View voiceTipView;

    /**
     * From the launch arguments. A non-zero awardScore opens the through-questions dialog after
     * the rank loads. A non-null overScore opens the score comparison and supplies the id for the
     * type 13 request.
     */
    private long consumingTime, awardScore;
    private ItemPair overScore;
    private TextView totalCountText, correctCountText, unmarkedText, ownerLabel;

    private LinearLayout rankStatLayout;
    private View rankStatDivider;

    private TextView rankEmptyHint, rankEmptyTitle;
    private ImageView rankEmptyIcon, bonusIcon1, scoreIcon, bonusIcon2;

    private TextView bonusText1, bonusText2;
    private TextView redoButton;
    private TextView retryButton, consumingText, awardText;
    private View resultPanel;

    /**
     * The last parsed result and detail responses, stored in onGet before they are bound.
     */
    HomeworkResultResponse homeworkResult;
    HomeworkInfo homeworkInfo;
    /**
     * Single slot shared by the late notice, share, rule, question, result and score dialogs. Each
     * show method dismisses a showing dialog here before replacing it, so only one of them is
     * tracked at a time.
     */
    Dialog loadingDialog = null;
    private boolean changedFlag = false;

    //延时窗口
    private void showLateSubmitDialog() {
        // Closes whichever dialog holds the shared slot, so the late notice replaces it instead of
        // stacking on top of it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogHelper.createDetailDialog(getActivity(),
                -1, "作业没有按时提交!", "下次记得早点提交方便老师批改!", "",
                "确定", new HomeworkResultDialogCloseListener(this));

        loadingDialog.show();
    }

    /**
     * True only for the timed answer mode; loadData uses it to choose between the detail request
     * and the result request.
     */
    final boolean isTimedMode() {
        return mode == AnswerMode.NORMAL_WITH_TIMER.getCode();
    }

    final void showShareDialog() {
        // Each item carries an index, an icon, a label and the share code that shareTo later
        // matches ("WX", "WXPYQ" or "QQ").
        List<ShareItem> mItems = new ArrayList<ShareItem>();
        mItems.add(new ShareItem(1, R.drawable.icon_share_type_wechat,
                "微信好友", "WX"));
        mItems.add(new ShareItem(2, R.drawable.icon_share_type_wechatmonents,
                "朋友圈", "WXPYQ"));
        mItems.add(new ShareItem(3, R.drawable.icon_share_type_qq, "QQ好友", "QQ"));

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The listener gets the same item list so it can map a tapped position back to its share
        // code.
        ResultDialogItemClickListener listener = new ResultDialogItemClickListener(this, mItems);
        loadingDialog = DialogHelper.createGridDialog(getActivity(), mItems, listener);

        // The dialog is only created here. Showing it is left to a runnable posted 1000 ms later
        // on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new ShowResultDialogDelayRunnable(this), 1000);
    }

    /**
     * 时间转换函数
     */
    private String formatTime(long ms) {
        // Splits milliseconds into whole minutes and the remaining seconds, each padded to two
        // digits. Minutes are not capped, so 125000 ms gives "02:05" and 3900000 ms gives "65:00".
        long m = ms / 1000 / 60;
        long s = (ms / 1000) % 60;
        String mm = m >= 10 ? "" + m : "0" + m;
        String ss = s >= 10 ? "" + s : "0" + s;
        // Anything under one second leaves both parts zero and returns an empty string, e.g. 999
        // ms. bindHomeworkResult shows "--:--" itself only when the value is exactly 0.
        return m == 0 && s == 0 ? "" : mm + ":" + ss;
    }

    /**
     * 做此formate主要用来匹配答题卡
     */
    private ArrayList convertQuestions(List<?> mQuestions) {
        // Each element is cast to ExerciseInfo, so a list holding another type throws
        // ClassCastException. Order is kept and sequenceNo counts from 1, e.g. the third element
        // gets 3.
        ArrayList<QuestionItem> mList = new ArrayList<QuestionItem>();
        for (int i = 0; i < mQuestions.size(); i++) {
            QuestionItem item = new QuestionItem();
            ExerciseInfo mItem = (ExerciseInfo) mQuestions.get(i);
            item.questionType = mItem.questionType;
            item.correctScore = mItem.correctScore;
            item.sequenceNo = i + 1;
            item.questionID = mItem.questionId;
            mList.add(item);
        }
        return mList;
    }

    /**
     * Shows the coin reward rules as fixed text in the shared dialog slot; outside code reaches it
     * through showRankRuleDialogFrom.
     */
    private void showRankRuleDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = DialogHelper.createIconTextDialog(getActivity(),
                R.drawable.ic_dialog_gold_coin, "作业新奖励细则", "按时提交作业奖励2-8金币；\n逾期提交作业只奖励1金币；\n班级人数>=20即可获得金币奖励；\n当日提交的首次作业可获得金币奖励；\n连续按时提交作业可获得50%金币加成。",
                new HomeworkResultDialogDismissListener(this));
        loadingDialog.show();
    }

    /**
     * 显示正确题数、总题数、未批题数
     */
    private void setCounts(int own, int total, int countMark) {
        // Writes the correct count, the total question count and the unmarked count.
        // bindHomeworkInfo always passes 0 as the unmarked count.
        correctCountText.setText("" + own);
        totalCountText.setText("共" + total + "题");
        unmarkedText.setText("(" + countMark + "题未批)");
    }

    private void bindHomeworkInfo(HomeworkInfo homeworkInfo) {
        // Does nothing outside the timed mode, which is also the only mode in which loadData
        // requests the detail.
        if (mode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            durationText.setText("耗时：" + TimeFormatUtils.formatMinuteSecond(homeworkInfo.totalConsumed));
            consumingText.setText("" + homeworkInfo.incScore);
            awardText.setText(homeworkInfo.totalScore + "");
            //未全部做完
            if (homeworkInfo.rightNum != homeworkInfo.questionList.size()) {
                // The incomplete notice appears whenever rightNum differs from the question count,
                // e.g. 7 right out of 10 shows it and 10 out of 10 hides it.
                incompleteLayout.setVisibility(View.VISIBLE);
            } else {
                incompleteLayout.setVisibility(View.GONE);
            }
            setCounts(homeworkInfo.rightNum, homeworkInfo.questionList.size(), 0);
            // The timed view hides the empty-rank state and rank stats and shows the result panel
            // instead. The retry button gets its listener only here.
            rankEmptyView.setVisibility(View.GONE);
            rankStatLayout.setVisibility(View.GONE);
            resultPanel.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new HomeworkResultRankListener(this));
            // The detail's question list is reshaped into QuestionItem entries for the answer
            // sheet; the result path passes its list unchanged.
            answerSheet.setData(convertQuestions(homeworkInfo.questionList));
        }
    }

    private void showScoreDialog(ItemPair pair) {
        // The event is logged before the finishing check, so it is recorded even when no dialog
        // follows.
        EventLogger.logEvent("share_score_extra", null);
        if (!getActivity().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // first and second of the pair must both be non-null here.
            int sameScore = pair.type;
            // pair.type is shown as the shared score, each side's time as its score and its count
            // as its accuracy, all converted to text.
            String userOnePhoto = pair.first.content;
            String userTwoPhoto = pair.second.content;
            String userOneName = pair.first.title;
            String userTwoName = pair.second.title;
            String userOneScore = pair.first.time + "";
            String userTwoScore = pair.second.time + "";
            String userOneAccuracy = pair.first.count + "";
            String userTwoAccuracy = pair.second.count + "";
            // The share container's views get the same values, so sharing shareRoot shows this
            // comparison.
            TextView score = (TextView) this.shareRoot.findViewById(R.id.dialog_level_grade);
            ImageView userOneAvatar = (ImageView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_one_head);
            ImageView userTwoAvatar = (ImageView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_two_head);
            TextView userOneNameText = (TextView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_one_name);
            TextView userTwoNameText = (TextView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_two_name);
            TextView userOneScoreText = (TextView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_one_score);
            TextView userTwoScoreText = (TextView) this.shareRoot.findViewById(R.id.dialog_level_grade_user_two_score);
            TextView userOneAccuracyText = (TextView) shareRoot.findViewById(R.id.dialog_level_grade_user_one_hitRatio);
            TextView userTwoAccuracyText = (TextView) shareRoot.findViewById(R.id.dialog_level_grade_user_two_hitRatio);
            score.setText(sameScore + "");
            ImageLoader.getInstance().displayImage(userOnePhoto, userOneAvatar, R.drawable.default_user_icon, new DefaultImageOptions());
            ImageLoader.getInstance().displayImage(userTwoPhoto, userTwoAvatar, R.drawable.default_user_icon, new DefaultImageOptions());
            userOneNameText.setText(userOneName);
            userTwoNameText.setText(userTwoName);
            userOneScoreText.setText(userOneScore);
            userTwoScoreText.setText(userTwoScore);
            userOneAccuracyText.setText(userOneAccuracy);
            userTwoAccuracyText.setText(userTwoAccuracy);
            loadingDialog = DialogHelper.createStatsDialog(getActivity(), sameScore, userOnePhoto, userTwoPhoto, userOneName, userTwoName, userOneScore, userTwoScore, userOneAccuracy, userTwoAccuracy,
                    new ScoreDialogListener(this)
            );
            // The stats dialog is created here and shown by the runnable posted for 2000 ms later.
            new Handler().postDelayed(new ShowResultDialogRunnable(this), 2000);
        }
    }

    /**
     * Walks the question list once to count totals, then fills the header from the response fields
     * and decides whether to show the result pop-up and the redo button.
     */
    private void bindHomeworkResult(HomeworkResultResponse mResult) {
        //题号列表
        List<?> mQuestions = mResult.questionList;

        //totalCount作业中的题数；countMark未批数目；all正确数
        int expire = 0, totalCount = 0, ownNum = 0, countMark = 0, ownSelect2 = 0, all = 0, select0 = 0, select1 = 0;
        //遍历变量
        int i = 0, j;
        // A question with children adds each child to the total and correct counts instead of
        // itself. Only childless questions add to countMark and to the type 2 tallies. Example: A
        // is childless, type 2, scored 2; B has children scored 0 and 2; C is childless, scored
        // -1. That gives totalCount 4, all 2, countMark 1, ownNum 1 and ownSelect2 1.
        for (i = 0; i < mQuestions.size(); i++) {
            QuestionItem item = (QuestionItem) mQuestions.get(i);
            List<?> children = item.children;
            if (!CollectionUtils.isEmpty(children)) {
                totalCount += children.size();
                for (j = 0; j < children.size(); j++) {
                    QuestionItem item2 = (QuestionItem) children.get(j);
                    // Children scored -1 are not counted as unmarked.
                    if (item2.correctScore == 0 || item2.correctScore == 1) {
                        expire++;
                    }
                    if (item2.correctScore == 2) {
                        all++;
                    }
                }
            } else {
                if (item.correctScore == 0 || item.correctScore == 1) {
                    expire++;
                }
                if (item.correctScore == -1) {
                    // 未评阅
                    countMark++;
                }
                if (item.correctScore == 2) {
                    all++;
                }
                totalCount++;
                // Type 2 questions are tallied by score (0, 1 or 2), and each one adds to ownNum
                // whatever its score, so ownNum counts every childless type 2 question.
                if (item.questionType == 2) {
                    if (item.correctScore == 0) {
                        select0++;
                    }
                    if (item.correctScore == 1) {
                        select1++;
                    }
                    if (item.correctScore == 2) {
                        ownSelect2++;
                    }
                    ownNum++;
                }
            }
        }

        // Any rate below 1.0 counts as unfinished, e.g. 0.95 shows the notice.
        if (mResult.rightRate < 1.0f) {
            //未做完区域
            incompleteLayout.setVisibility(View.VISIBLE);
        } else {
            //全部做完
            incompleteLayout.setVisibility(View.GONE);
        }

        timeText.setText(mResult.consuming == 0 ? "--:--"
                : formatTime(mResult.consuming));

        //计算班级正确率和个人正确率
        accuracyText.setText((int) (mResult.classRightRate * 100) + "%");
        // The personal rate is scaled and truncated the same way as the class rate above, e.g.
        // 0.876 gives "87%".
        durationText.setText((int) (mResult.rightRate * 100) + "%");

        //设置奖励
        rewardText.setText(mResult.coinReward);
        //奖励加成不为零或空，设置加成
        if (mResult.coinPlus != null && mResult.coinPlus > 0) {
            // Reached only for a positive bonus; a null, zero or negative bonus hides the text in
            // the else branch.
            rewardBonusText.setText("+" + mResult.coinPlus);
        } else {
            rewardBonusText.setVisibility(View.GONE);
        }

        //设置得分
        totalScoreText.setText("" + (mResult.subjectiveAwardScore + mResult.objectiveAwardScore));
        //设置各种题目答题情况
        setCounts(all, totalCount, countMark);

        // 显示得分弹窗：①作业有客观题；②作业没有未批题；③作业未查看；
        if (this.isVisible() && ownNum > 0 && countMark == 0
                && !mResult.isViewed) {
            // Array order: objective question count, count scored 2, count scored 0, count scored
            // 1, then the subjective award truncated to int. showResultDialog checks visibility
            // again before showing.
            showResultDialog(new int[]{ownNum, ownSelect2,
                    select0, select1, (int) mResult.subjectiveAwardScore});
        }

        // Zero hides the redo button. Any other value, negative included, hides both bonus icon
        // and text pairs and shows the button with the count, e.g. 3 gives "3道错题可重做".
        if (mResult.redoQuestionNum == 0) {
            redoButton.setVisibility(View.GONE);
        } else {
            bonusIcon1.setVisibility(View.GONE);
            bonusText1.setVisibility(View.GONE);
            bonusIcon2.setVisibility(View.GONE);
            bonusText2.setVisibility(View.GONE);
            redoButton.setVisibility(View.VISIBLE);
            redoButton.setText(mResult.redoQuestionNum + "道错题可重做");
            redoButton.setOnClickListener(new HomeworkResultRedoListener(this, mResult));
        }

        if (redoNavigated && mResult.redoQuestionNum > 0 && changedFlag) {
        }
    }

    /**
     * Shows one answer-sheet question in the shared slot unless the activity is finishing; outside
     * code reaches it through showQuestionDialogFrom.
     */
    private void showQuestionDialog(QuestionItem item, int position) {
        if (!getActivity().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = DialogHelper.createLevelDialog(getActivity(), item, position, new HomeworkResultQuestionListener(this, item));
            loadingDialog.show();
        }
    }

    private void showResultDialog(int[] resultItems) {
        // Returns when the fragment is not visible, so a result that arrives while the page is
        // hidden opens no pop-up.
        if (!this.isVisible()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = DialogHelper.createResultDialog(getActivity(), resultItems, null, null, new HomeworkResultReportDialogListener(this));
        loadingDialog.show();
    }

    /**
     * Opens the in-app web page, passing the title and url in its arguments under "title" and
     * "url".
     */
    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        showFragment((WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle));
    }

    /**
     * Listens for both error-question actions through BroadcastUtils; onDestroyImpl unregisters
     * the same receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REDO_REMOVE_ERROR_QUESTION);
        intentFilter.addAction(ACTION_UPDATE_ERROR_QUESTION);
        BroadcastUtils.registerReceiver(this.receiver, intentFilter);
    }

    /**
     * 开始重做
     */
    private void startRedo(int redoNum) {
        // Starts the answer screen in error-redo mode for the same class and homework, passing the
        // redo count under REDO_TOTAL_QUESTION_COUNT.
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("homework_id", homeworkId);
        bundle.putLong("add_time", addTime);
        bundle.putLong("end_time", endTime);
        bundle.putString("homework_title", homeworkTitle);
        bundle.putInt("DO_HOMEWORK_MODE", AnswerMode.ERROR_REDO_HOMEWORK.getCode());
        bundle.putInt("REDO_TOTAL_QUESTION_COUNT", redoNum);
        showFragment((BaseSubFragment) Fragment.instantiate(
                getActivity(), DoHomeworkFragment.class.getName(), bundle));

        // Cleared after navigation. The flag is static, so the reset also applies to any other
        // instance.
        redoNavigated = false;
    }

    /**
     * Kept apart from loadingDialog, so it can be open at the same time as a dialog in the shared
     * slot.
     */
    ThroughQuestionsDialog throughQuestionsDialog;

    private void showThroughQuestions(long score) {
        // Returns without showing anything when the fragment is detached or the activity is
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        EventLogger.logEvent("through_questions", null);
        if (this.throughQuestionsDialog != null && this.throughQuestionsDialog.isShowing()) {
            this.throughQuestionsDialog.dismiss();
        }

        this.throughQuestionsDialog = new ThroughQuestionsDialog(getActivity());
        this.throughQuestionsDialog.setScore(score);
        // Neither back nor an outside touch closes it. It must be dismissed explicitly, which runs
        // DialogDismissListener.
        this.throughQuestionsDialog.setCancelable(false);
        this.throughQuestionsDialog.setCanceledOnTouchOutside(false);
        this.throughQuestionsDialog.setOnDismissListener(new DialogDismissListener(this));
        this.throughQuestionsDialog.show();
        // A runnable holding this fragment is posted 2000 ms after the dialog is shown.
        new Handler().postDelayed(new RefreshAdapterRunnable(this), 2000);
    }

    /**
     * Matches the code from the share dialog items. An unknown code does nothing; each known code
     * logs its own event and then shares shareRoot.
     */
    private void shareTo(String shareType) {
        ShareHelper mShareService = new ShareHelper();
        if ("QQ".equals(shareType)) {
            EventLogger.logEvent("share_invite_friend_qq", null);
            mShareService.shareQq(getActivity(), shareRoot, new ShareResultHandler());
        } else if ("WX".equals(shareType)) {
            EventLogger.logEvent("share_invite_friend_wx", null);
            mShareService.shareWechat(getActivity(), shareRoot, new ShareResultHandler());
        } else if ("WXPYQ".equals(shareType)) {
            EventLogger.logEvent("share_invite_friend_wx_circle", null);
            mShareService.shareMoments(getActivity(), shareRoot, new ShareResultHandler());
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The page layout; initViews inflates the list header separately.
        return View.inflate(getActivity(), R.layout.fragment_homework_result, null);
    }

    /**
     * Reads every launch argument. It must run before initViews and loadData, which use studentId,
     * mode, endTime and homeworkId.
     */
    private void readArguments() {
        studentId = getArguments().getString("student_id");
        homeworkId = getArguments().getString("homework_id");
        classId = getArguments().getString("class_id");
        addTime = getArguments().getLong("add_time", 0);
        endTime = getArguments().getLong("end_time", 0);
        hasDone = getArguments().getInt("has_done");
        homeworkTitle = getArguments().getString("homework_title");
        homeworkTime = getArguments().getLong("homework_time");
        changedFlag = getArguments().getBoolean(DO_HOMEWORK_CHANGE);
        // An absent key reads 0 and replaces the field's initial NORMAL code.
        mode = getArguments().getInt("DO_HOMEWORK_MODE");
        consumingTime = getArguments().getLong("do_homework_consuming");
        awardScore = getArguments().getLong("do_homework_awardscore");
        // Null when the argument is missing; onGet and onProcess both check for that.
        overScore = (ItemPair) getArguments().getSerializable("do_homework_scoreover");
    }

    //初始化界面item和事件绑定
    private void initViews(View view) {
        // An empty title is replaced by a placeholder before it reaches the title bar.
        if (TextUtils.isEmpty(this.homeworkTitle)) {
            this.homeworkTitle = "暂无作业标题";
        }
        getTitleBar().setTitle(this.homeworkTitle);
        ((BlockadePageHelper) getUIFragmentHelper())
                .getHeaderWidget().setTitleSize(19.0F);
        UserItem userItem = CommonUtils.getCurrentUser();
        // Without a current user the page closes and returns before any view is bound.
        if (userItem == null) {
            finish();
            return;
        }
        // The late notice shows only to the student viewing their own result, and only when the
        // end time is non-zero and has passed. The end time is in seconds, so 100 becomes 100000
        // ms before the comparison.
        if ((!TextUtils.isEmpty(this.studentId)) && this.studentId.equals(userItem.nickname)) {
            if (this.endTime != 0L) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - this.endTime * 1000 >= 0) {
                    showLateSubmitDialog();
                }
            }
        }

        this.listView = ((ListView) view.findViewById(R.id.homework_result_list_view));
        this.shareRoot = ((RelativeLayout) view.findViewById(R.id.homework_result_for_share));
        this.listView.setOnItemClickListener(this.itemClickListener);

        // Rank rows report likes back through rankItemListener.
        this.adapter = new ExamRankAdapter(this.getActivity());
        this.adapter.setListener(this.rankItemListener);
        View headView = View.inflate(getActivity(),
                R.layout.layout_homework_result_head, null);
        bonusIcon1 = (ImageView) headView.findViewById(R.id.homework_result_bonus_icon_1);
        bonusText1 = ((TextView) headView.findViewById(R.id.homework_result_bonus_text_1));
        bonusIcon2 = ((ImageView) headView.findViewById(R.id.homework_result_bonus_icon_2));
        bonusText2 = ((TextView) headView.findViewById(R.id.homework_result_bonus_text_2));

        scoreLayout = (LinearLayout) headView.findViewById(R.id.homework_result_score_layout);
        timeText = (TextView) headView.findViewById(R.id.homework_result_card);
        accuracyText = (TextView) headView.findViewById(R.id.homework_result_bonus_card_1);
        unmarkedText = ((TextView) headView.findViewById(R.id.homework_result_time_text));
        scoreIcon = ((ImageView) headView.findViewById(R.id.homework_result_coin_icon));
        rewardText = ((TextView) headView.findViewById(R.id.homework_result_reward));
        rewardBonusText = ((TextView) headView.findViewById(R.id.homework_result_reward_bonus_text));
        totalScoreText = ((TextView) headView.findViewById(R.id.homework_result_total_score));
        ownerStatView1 = headView.findViewById(R.id.ll_20);
        ownerStatView2 = headView.findViewById(R.id.ll_27);
        ownerStatView3 = headView.findViewById(R.id.ll_37);

        this.scoreIcon.setOnClickListener(this.clickListener);
        this.scoreLayout.setOnClickListener(this.clickListener);
        // The header is added before the adapter is set, which older ListView versions require for
        // it to appear.
        this.listView.addHeaderView(headView);
        this.listView.setAdapter(this.adapter);

        this.ownerActionLayout = ((LinearLayout) view.findViewById(R.id.homework_result_owner_action_layout));
        this.voiceTipView = view.findViewById(R.id.result_voice_answer_tip);
        this.voiceTipView.setOnClickListener(new HomeworkResultVoiceTipListener(this));
        this.durationText = (TextView) headView.findViewById(R.id.result_duration);
        this.rankStatLayout = ((LinearLayout) headView.findViewById(R.id.ll_41));
        this.rankStatDivider = headView.findViewById(R.id.rank_list_divider_1);
        this.correctCountText = ((TextView) headView.findViewById(R.id.homework_result_all_num));
        this.totalCountText = ((TextView) headView.findViewById(R.id.homework_result_question_num));
        this.ownerLabel = ((TextView) headView.findViewById(R.id.homework_result_owner_text));
        this.incompleteLayout = ((LinearLayout) view.findViewById(R.id.ll_homework_result_un_accomplish));
        // Hidden until a bind method decides whether the homework was finished.
        this.incompleteLayout.setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.tv_homework_result_un_accomplish))
                .setOnClickListener(new HomeworkResultWrongListener(this));

        View divider = view.findViewById(R.id.view_homework_result_un_accomplish_divider);
        TextView textView = ((TextView) view.findViewById(R.id.tv_homework_result_accomplish));
        divider.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new HomeworkResultAllListener(this));
        this.answerSheet = ((AnswerSheetView) headView.findViewById(R.id.homework_result_answer_sheet));
        this.answerSheet.setOnSheetItemClickListener(this.answerSheetListener);

        this.redoButton = ((TextView) headView.findViewById(R.id.tv_exercise_redo));
        this.rankEmptyView = headView.findViewById(R.id.rank_list_empty);
        this.rankEmptyView.setBackgroundColor(getResources().getColor(R.color.color_f_0_e));
        this.rankEmptyTitle = ((TextView) rankEmptyView.findViewById(R.id.tv_rank_tab_empty_title));
        this.rankEmptyHint = ((TextView) rankEmptyView.findViewById(R.id.tv_rank_tab_empty_hint));
        this.rankEmptyIcon = ((ImageView) rankEmptyView.findViewById(R.id.iv_rank_tab_empty_icon));
        this.rankEmptyIcon.setImageResource(R.drawable.icon_comming_soon);
        // Hidden at start. It is shown later on an empty rank list, a rank of 0 or any failed
        // request.
        this.rankEmptyView.setVisibility(View.GONE);
        this.activityContainer = headView.findViewById(R.id.rl_result_activity);
        this.activityTitleText = ((TextView) headView.findViewById(R.id.tv_result_activity_title));
        this.activitySubText = ((TextView) headView.findViewById(R.id.tv_result_activity_sub));
        this.activityIcon = ((ImageView) headView.findViewById(R.id.iv_result_activity_icon));
        this.activityArrow = ((ImageView) headView.findViewById(R.id.iv_result_activity_arrow));

        // A non-empty activity_icon argument shows the activity block early; the result response
        // hides it again if its description is empty.
        if (!(TextUtils.isEmpty(this.getArguments().getString("activity_icon")))) {
            ImageFetcher.getInstance().loadImage(this.getArguments().getString("activity_icon"), this.activityIcon, 0);
            this.activityContainer.setVisibility(View.VISIBLE);
        }

        // Uses the same studentId-to-nickname comparison as above; calling equals on the nickname
        // after its null check keeps a null nickname from counting as the owner.
        UserItem user = CommonUtils.getCurrentUser();
        if (user.nickname != null && user.nickname.equals(this.studentId)) {
            this.ownerActionLayout.setVisibility(View.VISIBLE);
            this.ownerStatView1.setVisibility(View.VISIBLE);
            this.ownerStatView2.setVisibility(View.VISIBLE);
            this.rankStatLayout.setVisibility(View.VISIBLE);
            this.rankStatDivider.setVisibility(View.VISIBLE);
        } else {
            // A viewer other than the student sees no owner actions, rank stats or empty-rank
            // texts.
            this.ownerActionLayout.setVisibility(View.GONE);
            this.ownerStatView1.setVisibility(View.GONE);
            this.ownerStatView2.setVisibility(View.GONE);
            this.rankStatLayout.setVisibility(View.GONE);
            this.rankStatDivider.setVisibility(View.GONE);
            this.rankEmptyTitle.setVisibility(View.GONE);
            this.rankEmptyHint.setVisibility(View.GONE);
            this.rankEmptyIcon.setVisibility(View.GONE);
            this.ownerStatView3.setVisibility(View.GONE);
        }
        // Looked up last; bindHomeworkInfo, which uses them, runs only after a response arrives.
        this.retryButton = ((TextView) headView.findViewById(R.id.tv_result_retry));
        this.consumingText = ((TextView) headView.findViewById(R.id.tv_result_consuming));
        this.awardText = ((TextView) headView.findViewById(R.id.tv_result_award));
        this.resultPanel = headView.findViewById(R.id.ll_result_panel);
    }

    /**
     * Timed mode requests the homework detail (type 12); any other mode uses loadDefaultData.
     * onProcess and onGet treat every type outside 10 to 13 as the answer result.
     */
    void loadData() {
        if (isTimedMode()) {
            loadData(12, 1);
        } else {
            loadDefaultData(2, new Object[0]);
        }
    }

    @Override
    public ApiResult onProcess(int type, int updateType, Object... objects) {
        ApiResult result;
        // Type 10 posts a like for the student id given as the first argument. A JSONException is
        // only printed, and the post still goes out with whatever fields were set.
        if (type == 10) {
            //点赞
            JSONObject object = new JSONObject();
            try {
                object.put("student_id", (String) objects[0]);
                object.put("homework_id", this.homeworkId);
                object.put("is_reply", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new ApiRequester().post(ApiUrls.getYoUrl(),
                    object.toString(), new YoCountResult());
        } else if (type == 11) {
            //获取作业排行
            result = new ApiRequester().get(ApiUrls.getAfterSubmitRankUrl(this.homeworkId), new HomeworkRankInfo(), -1);
        } else if (type == 12) {
            //作业详情
            result = (HomeworkInfo) new ApiRequester()
                    .get(ApiUrls.getHomeworkDetailUrl(this.homeworkId), new HomeworkInfo(), -1);
        } else if (type == 13) {
            //告诉好友
            result = new ApiRequester().get(
                    ApiUrls.getOverstepPushMsgUrl(overScore != null ? String.valueOf(overScore
                            .second.id) : ""), new ApiResult(), -1);
        } else {
            //获取学生作业成绩及结果
            result = (HomeworkResultResponse) new ApiRequester()
                    .get(ApiUrls.getAnswerResultUrl(this.homeworkId, this.studentId), new HomeworkResultResponse(), -1);
        }
        // Other types: 11 is the rank after submission, 12 the homework detail, 13 the
        // tell-friends push built from overScore.second.id (empty when overScore is null).
        // Anything else is the student's answer result for homeworkId and studentId.
        return result;
    }

    @Override
    public void onPreAction(int type, int code) {
        // Type 10 likes skip the base class's pre-action handling; every other type goes through
        // it.
        if (type != 10) {
            super.onPreAction(type, code);
        }
    }

    @Override
    public void onGet(int type, int updateType, ApiResult result) {
        // The base handling runs first for every type.
        super.onGet(type, updateType, result);
        if (type == 10) {
            YoCountResult result1 = (YoCountResult) result;
            // Each row whose student id matches case-insensitively is marked liked and gets the
            // returned like count; the list then redraws once.
            for (int i = 0; i < this.adapter.getCount(); i++) {
                StudentRankItem item = (StudentRankItem) this.adapter.getItem(i);
                if (item != null && item.studentId.equalsIgnoreCase(result1.studentId)) {
                    item.isYo = 1;
                    item.yoCount = result1.yoCount;
                }
            }
            this.adapter.notifyDataSetChanged();
        } else if (type == 11) {
            HomeworkRankInfo info = (HomeworkRankInfo) result;
            // A null or empty rank list shows the empty state with its fixed texts; otherwise the
            // rows replace the adapter's items.
            if (info.rankList == null || info.rankList.isEmpty()) {
                this.rankEmptyTitle.setText("排行榜上空无一人");
                this.rankEmptyHint.setText("正确率80%以上才能上榜!");
                this.rankEmptyView.setVisibility(View.VISIBLE);
            } else {
                this.rankEmptyView.setVisibility(View.GONE);
                this.adapter.setItems(info.rankList);
                this.rankEmptyView.setVisibility(View.GONE);
            }
            // Rank stats are shown only when there is at least one row.
            if (info.rankList != null && info.rankList.size() > 0) {
                this.rankStatLayout.setVisibility(View.VISIBLE);
                this.rankStatDivider.setVisibility(View.VISIBLE);
            } else {
                this.rankStatLayout.setVisibility(View.GONE);
                this.rankStatDivider.setVisibility(View.GONE);
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("result", "success");
            EventLogger.logEvent("r_homework_rank_get", map);

            // Once the rank arrives, a non-zero award from the arguments opens the
            // through-questions dialog and a non-null overScore opens the score comparison. Both
            // can open, since they use different dialog fields.
            if (this.awardScore != 0L) {
                showThroughQuestions(this.awardScore);
            }

            if (this.overScore != null)
                showScoreDialog(this.overScore);
        } else if (type == 12) {
            // Stored, then bound; only the timed path in loadData requests this type.
            this.homeworkInfo = (HomeworkInfo) result;
            this.bindHomeworkInfo(this.homeworkInfo);
        } else if (type == 13) {
            // The outcome is reported only as a toast.
            if (result.isSuccess()) {
                ToastUtils.showToast(this.getActivity(), "告诉好友成功");
            } else {
                ToastUtils.showToast(this.getActivity(), "请求失败");
            }
        } else {
            // The answer sheet gets the response's list directly before the counts are bound.
            this.homeworkResult = (HomeworkResultResponse) result;
            this.answerSheet.setData(this.homeworkResult.questionList);
            this.bindHomeworkResult(this.homeworkResult);
            // An empty icon description hides the activity block even if the activity_icon
            // argument showed it. Otherwise the icon, subtitle and arrow each appear only when
            // their own field is non-empty, and the block becomes clickable only when a link is
            // present.
            if (TextUtils.isEmpty(this.homeworkResult.homeworkIconDesc)) {
                this.activityContainer.setVisibility(View.GONE);
            } else {
                this.activityContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(this.homeworkResult.homeworkIcon)) {
                    this.activityIcon.setVisibility(View.GONE);
                } else {
                    this.activityIcon.setVisibility(View.VISIBLE);
                    ImageFetcher.getInstance().loadImage(this.homeworkResult.homeworkIcon, this.activityIcon, 0);
                }
                this.activityTitleText.setText(this.homeworkResult.homeworkIconDesc);
                if (!TextUtils.isEmpty(this.homeworkResult.homeworkProDesc)) {
                    this.activitySubText.setText(this.homeworkResult.homeworkProDesc);
                    this.activitySubText.setVisibility(View.VISIBLE);
                } else {
                    this.activitySubText.setVisibility(View.GONE);
                }
                this.activitySubText.setBackgroundResource(R.drawable.bg_exercise_correct_answer);
                if (!TextUtils.isEmpty(this.homeworkResult.homeworkProUrl)) {
                    this.activityArrow.setVisibility(View.VISIBLE);
                    this.activityContainer.setOnClickListener(new HomeworkResultActivityListener(this));
                } else {
                    this.activityArrow.setVisibility(View.GONE);
                }
            }
            // The voice tip appears when the stored flag is still false and the result has an
            // audio question; this code does not set the flag.
            if (!AppPreferences.getBoolean("shown_result_voice_tip", false)
                    && this.homeworkResult.hasAudioQuestion()) {
                this.voiceTipView.setVisibility(View.VISIBLE);
            }
            // A rank of 0 shows the empty-rank view on top of whatever the rank response does
            // later.
            if (this.homeworkResult.myRightrateRank == 0) {
                this.rankEmptyView.setVisibility(View.VISIBLE);
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("result", "success");
            EventLogger.logEvent("r_homework_result_get", map);
            UserItem user = com.cyvorio.wb.student.modules.common2.CommonUtils.getCurrentUser();
            // Only the owner's result starts the rank request. Other viewers never load the rank,
            // so its dialogs never open for them.
            if (user.nickname != null && user.nickname.equals(this.studentId)) {
                this.loadData(11, 2);
            }
        }
    }

    @Override
    public void onFail(int type, int updateType, ApiResult result) {
        super.onFail(type, updateType, result);
        // Any failed request, a like included, shows the empty-rank view; only types 11 and 0 log
        // a failure event.
        this.rankEmptyView.setVisibility(View.VISIBLE);

        Map<String, String> map;
        if (type == 11) {
            map = new HashMap<String, String>();
            map.put("result", "fail");
            EventLogger.logEvent("r_homework_rank_get", map);
        } else if (type == 0) {
            map = new HashMap<String, String>();
            map.put("result", "fail");
            EventLogger.logEvent("r_homework_result_get", map);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Pairs with the registration in onViewCreatedImpl.
        if (this.receiver != null) {
            BroadcastUtils.unregisterReceiver(this.receiver);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        // Order matters: the arguments are read before initViews uses studentId and endTime, and
        // the views exist before any response from loadData binds to them.
        super.onViewCreatedImpl(view, savedInstanceState);
        this.registerReceiver();
        this.readArguments();
        this.initViews(view);
        this.loadData();
    }

    /**
     * Package-level entry points so the listener classes, which hold this fragment, can call its
     * private methods.
     */
    static void startRedoFrom(HomeworkResultFragment fragment, int redoNum) {
        fragment.startRedo(redoNum);
    }

    static void showQuestionDialogFrom(HomeworkResultFragment fragment, QuestionItem item, int position) {
        fragment.showQuestionDialog(item, position);
    }

    static void shareToFrom(HomeworkResultFragment fragment, String shareType) {
        fragment.shareTo(shareType);
    }

    static void openWebPageFrom(HomeworkResultFragment fragment, String title, String url) {
        fragment.openWebPage(title, url);
    }

    static void showRankRuleDialogFrom(HomeworkResultFragment fragment) {
        fragment.showRankRuleDialog();
    }
}
