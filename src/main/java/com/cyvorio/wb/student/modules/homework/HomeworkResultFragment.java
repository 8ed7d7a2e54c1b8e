/*
 * Shows a student's result for one homework as two tabs: a summary panel with the student's and
 * the class's correct rates plus an answer sheet, and a class ranking list. getExtraView builds
 * the views and starts the summary load as task 2. The first visit to the ranking tab starts the
 * rank list load as task 11, and handleResult routes each task's response to its views.
 * onDoBackground picks the request by task id, and any id other than 10 or 11 loads the summary.
 * Answer-sheet taps and ranking rows open HomeworkDetailFragment, but before the deadline they
 * check submission state first and may show a dialog instead.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.core.bean.DialogItem;
import com.cyvorio.wb.student.core.bean.HomeworkDetailResponse;
import com.cyvorio.wb.student.core.bean.RankItem;
import com.cyvorio.wb.student.core.bean.RankListResponse;
import com.cyvorio.wb.student.core.bean.ResultSummaryResponse;
import com.cyvorio.wb.student.core.database.bean.UserInfo;
import com.cyvorio.wb.student.core.network.DataResponse;
import com.cyvorio.wb.student.core.network.HttpRequester;
import com.cyvorio.wb.student.core.network.url.RequestUrls;
import com.cyvorio.wb.student.core.utils.SettingsStore;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.utils.DateFormatter;
import com.cyvorio.wb.student.modules.utils.DialogUtil;
import com.cyvorio.wb.student.modules.utils.DialogUtil.DialogUtilListener;
import com.cyvorio.wb.student.modules.utils.UserManager;
import com.cyvorio.wb.student.modules.homework.adapter.RankAdapter;
import com.cyvorio.wb.student.modules.homework.adapter.RankAdapterCallback;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;
import com.cyvorio.wb.student.widgets.AnswerSheetCallback;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.cyvorio.wb.student.widgets.DoubleRingProgress;

import java.util.HashMap;

public class HomeworkResultFragment extends BaseUIFragment {
    /**
     * Both are read from the fragment arguments in initWindow. studentId is whose result is shown,
     * and the code compares it with the signed-in user because the two can differ.
     */
    String homeworkId, studentId;
    /**
     * addTime only feeds the title. endTime is in seconds, and 0 turns off every deadline check,
     * since each check tests endTime != 0 before scaling it to milliseconds and comparing it with
     * the clock.
     */
    long addTime, endTime;
    /**
     * A value of 1 means the viewed student has submitted. It gates the answer-sheet prompt and is
     * forwarded to the detail page on the after-deadline path.
     */
    int hasDone;

    private View resultPanel;
    private ListView rankList;
    private View emptyView2;
    private View leftLabel;
    private View rightLabel;
    private AnswerSheetView answerSheet;

    private View voiceTipLayout;

    /**
     * Set by switchTab to 0 for the summary tab or 1 for the ranking tab.
     */
    private int currentTab;

    private TextView myRightRateView, classRightRateView, mySubmitNoView;
    private DoubleRingProgress progressView;

    private RankAdapter rankAdapter;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click on anything other than the left label selects the ranking tab.
            switchTab(v == leftLabel ? 0 : 1);
        }
    };

    /**
     * Holds whichever prompt is current, so the button handlers can dismiss it and a newer prompt
     * can close the previous one first.
     */
    Dialog resultDialog = null;

    /**
     * Row actions from the ranking adapter: opening another student's homework or showing an item
     * dialog.
     */
    private RankAdapterCallback rankAdapterCallback = new RankAdapterCallback() {
        @Override
        public void onGotoHomeworkDetail(RankItem rankItem) {
            Bundle b = new Bundle();
            b.putBoolean(HomeworkDetailFragment.ARG_IS_SELF, false);
            // The detail page gets answers only when this row's student has finished.
            b.putBoolean(HomeworkDetailFragment.ARG_SHOW_ANSWER, rankItem.finished == 1);
            b.putSerializable("rank_item", rankItem);
            b.putString("student_id", rankItem.studentId);
            b.putString("student_name", rankItem.studentName);
            b.putString("homework_id", homeworkId);
            b.putString("student_pic", rankItem.headPhoto);
            b.putInt("endTime", 0);
            showFragment(HomeworkDetailFragment.class, b, true);
        }

        @Override
        public void onItemAction(DialogItem item, int type) {
            showItemDialog(item, type);
        }
    };

    private AnswerSheetCallback answerSheetCallback = new AnswerSheetCallback() {
        @Override
        public void onQuestionChoosed(final int pos) {
            // This branch runs before the deadline. With endTime 1000 the cutoff is 1,000,000 ms,
            // so at clock 999,000 the difference is negative and this branch runs. At or after the
            // cutoff, or with endTime 0, control falls through and opens the detail page directly.
            if (endTime != 0 && System.currentTimeMillis() - endTime * 1000 < 0) {
                // The view is blocked when the viewed student has not submitted and is not the
                // signed-in user. hasDone 1, or viewing oneself, takes the else branch.
                if (!(hasDone == 1 || studentId.equals(UserManager.getCurrentUser().userId))) {
                    if (resultDialog != null && resultDialog.isShowing()) {
                        resultDialog.dismiss();
                    }
                    resultDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null,
                            "先提交作业才能看详情！", new DialogUtilListener() {
                                @Override
                                public void leftBtnOnClick(Object... params) {
                                    resultDialog.dismiss();
                                }

                                @Override
                                public void rightBtnOnClick(Object... params) {
                                    resultDialog.dismiss();
                                }
                            });
                    resultDialog.show();
                } else {
                    // This prompt says the answers appear after the deadline. leftBtnOnClick still
                    // opens the detail page at the tapped question, and rightBtnOnClick only
                    // closes the prompt.
                    resultDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", "取消", "答案将于做题时间结束后公布。", new DialogUtilListener() {
                        @Override
                        public void leftBtnOnClick(Object... params) {
                            Bundle b = new Bundle();
                            b.putBoolean(HomeworkDetailFragment.ARG_IS_SELF, studentId.equals(UserManager.getCurrentUser().userId));
                            b.putSerializable("question_index", pos);
                            b.putString("student_id", studentId);
                            b.putString("homework_id", homeworkId);
                            b.putInt(HomeworkDetailFragment.ARG_END_TIME, 0);
                            showFragment(HomeworkDetailFragment.class, b);
                            resultDialog.dismiss();
                        }

                        @Override
                        public void rightBtnOnClick(Object... params) {
                            resultDialog.dismiss();
                        }
                    });
                    resultDialog.show();
                }
                // Returning here keeps the before-deadline case from also opening the page
                // directly below.
                return;
            }
            // After the deadline, or when there is none, the detail opens straight at the tapped
            // question. Only this path passes hasDone along.
            Bundle b = new Bundle();
            b.putBoolean(HomeworkDetailFragment.ARG_IS_SELF, studentId.equals(UserManager.getCurrentUser().userId));
            b.putSerializable("question_index", pos);
            b.putString("student_id", studentId);
            b.putInt(HomeworkDetailFragment.ARG_HAS_DONE, hasDone);
            b.putString("homework_id", homeworkId);
            b.putInt(HomeworkDetailFragment.ARG_END_TIME, 0);
            showFragment(HomeworkDetailFragment.class, b);
        }
    };

    private AdapterView.OnItemClickListener rankItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's item comes from the adapter by position, and null items do nothing on
            // either path.
            if (endTime != 0 && System.currentTimeMillis() - endTime * 1000 < 0) {
                RankItem rankItem = (RankItem) rankAdapter.getItem(position);
                // Before the deadline, a row whose status is not 1 and whose id is not the
                // signed-in user's (compared ignoring case) gets the submit-first prompt.
                if (rankItem != null && !(rankItem.status == 1 || rankItem.studentId.equalsIgnoreCase(UserManager.getCurrentUser().userId))) {
                    if (resultDialog != null && resultDialog.isShowing()) {
                        resultDialog.dismiss();
                    }
                    resultDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null,
                            "先提交作业才能看详情！", new DialogUtilListener() {
                                @Override
                                public void leftBtnOnClick(Object... params) {
                                    resultDialog.dismiss();
                                }

                                @Override
                                public void rightBtnOnClick(Object... params) {
                                    resultDialog.dismiss();
                                }
                            });
                    resultDialog.show();
                } else if (rankItem != null && (rankItem.finished == 1 || rankItem.studentId.equalsIgnoreCase(UserManager.getCurrentUser().userId))) {
                    Bundle b = new Bundle();
                    b.putBoolean(HomeworkDetailFragment.ARG_IS_SELF, rankItem.studentId.equals(UserManager.getCurrentUser().userId));
                    b.putInt("question_index", 0);
                    b.putString("student_id", rankItem.studentId);
                    b.putSerializable("rank_item", rankItem);
                    b.putInt(HomeworkDetailFragment.ARG_IS_FINISHED,rankItem.finished);
                    b.putString("homework_id", homeworkId);
                    b.putInt(HomeworkDetailFragment.ARG_END_TIME, 0);
                    showFragment(HomeworkDetailFragment.class, b);
                }

            } else {
                RankItem rankItem = (RankItem) rankAdapter.getItem(position);
                // After the deadline, or when there is none, any row with status 1 or belonging to
                // the user opens at the first question. Other rows do nothing.
                if (rankItem != null && (rankItem.status == 1 || rankItem.studentId.equalsIgnoreCase(UserManager.getCurrentUser().userId))) {
                    Bundle b = new Bundle();
                    b.putBoolean(HomeworkDetailFragment.ARG_IS_SELF, rankItem.studentId.equals(UserManager.getCurrentUser().userId));
                    b.putInt(HomeworkDetailFragment.ARG_IS_FINISHED,rankItem.finished);
                    b.putInt("question_index", 0);
                    b.putSerializable("rank_item", rankItem);
                    b.putString("student_id", rankItem.studentId);
                    b.putString("homework_id", homeworkId);
                    b.putInt(HomeworkDetailFragment.ARG_END_TIME, 0);
                    showFragment(HomeworkDetailFragment.class, b, true);
                }
            }
        }
    };

    /**
     * Tab 0 shows the summary panel and tab 1 the ranking list, and the label selection follows.
     * The empty view is hidden only when returning to the summary.
     */
    private void switchTab(int tab) {
        currentTab = tab;

        switch (tab) {
            case 0:
                leftLabel.setSelected(true);
                rightLabel.setSelected(false);

                emptyView2.setVisibility(View.GONE);
                resultPanel.setVisibility(View.VISIBLE);
                rankList.setVisibility(View.GONE);
                break;

            case 1:
                leftLabel.setSelected(false);
                rightLabel.setSelected(true);

                resultPanel.setVisibility(View.GONE);
                rankList.setVisibility(View.VISIBLE);

                // The rank list is fetched with task 11 only while the adapter is empty. Later
                // visits just refresh the loaded items.
                if (rankAdapter.getCount() == 0) {
                    restartTask(11, 2);
                } else {
                    rankAdapter.refresh();
                }
                break;
        }
    }

    /**
     * Shows the adapter's item dialog unless the activity is finishing, and closes any prompt
     * already shown so only one stays open.
     */
    private void showItemDialog(DialogItem item, int type) {
        if (!getActivity().isFinishing()) {
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            resultDialog = DialogUtil.createItemDialog(getActivity(), item, type, new DialogUtilListener() {
                @Override
                public void leftBtnOnClick(Object... params) {
                    resultDialog.dismiss();
                }

                @Override
                public void rightBtnOnClick(Object... params) {
                    resultDialog.dismiss();
                }
            });
            resultDialog.show();
        }
    }

    @Override
    public void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);

        setLoading(true);
        // add_time and end_time default to 0 when absent, and Bundle.getInt gives 0 for a missing
        // has_done.
        studentId = getArguments().getString("student_id");
        homeworkId = getArguments().getString("homework_id");
        addTime = getArguments().getLong("add_time", 0);
        endTime = getArguments().getLong("end_time", 0);
        hasDone = getArguments().getInt("has_done");
    }

    @Override
    public View getExtraView() {
        // The title is the formatted addTime followed by a result label.
        setTitle(DateFormatter.formatDate(addTime) + " 结果");
        UserInfo currentUser = UserManager.getCurrentUser();
        // Without a signed-in user the fragment backs out and supplies no view.
        if (currentUser == null) {
            handleBack();
            return null;
        } else {
            // The student is viewing their own result after the deadline has passed
            if (!TextUtils.isEmpty(studentId) && studentId.equals(currentUser.userId)) {
                // This is the gates' deadline test reversed. At or past the cutoff, a prompt says
                // the homework was late, and it appears on every open of the user's own page
                // without checking hasDone.
                if (endTime != 0 && System.currentTimeMillis() - endTime * 1000 >= 0) {
                    if (resultDialog != null && resultDialog.isShowing()) {
                        resultDialog.dismiss();
                    }
                    resultDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null, "作业没有按时提交！\n下次记得早点提交方便老师批改！", new DialogUtilListener() {
                        @Override
                        public void leftBtnOnClick(Object... params) {
                            resultDialog.dismiss();
                        }

                        @Override
                        public void rightBtnOnClick(Object... params) {
                            resultDialog.dismiss();
                        }
                    });
                    resultDialog.show();
                }
            }
            // Every view below must be bound before switchTab(0), which touches the empty view,
            // the panel and the list.
            View parentView = View.inflate(getActivity(), R.layout.layout_homework_result, null);

            voiceTipLayout = parentView.findViewById(R.id.homework_result_voice_tip_layout);
            voiceTipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing this flag keeps handleResult from showing the tip again.
                    SettingsStore.storeBoolean("shown_result_voice_tip", true);
                    voiceTipLayout.setVisibility(View.GONE);
                }
            });
            progressView = (DoubleRingProgress) parentView.findViewById(R.id.result_progress);
            myRightRateView = (TextView) parentView.findViewById(R.id.tv_result_my_right_rate);
            mySubmitNoView = (TextView) parentView.findViewById(R.id.tv_result_my_submit_no);
            classRightRateView = (TextView) parentView.findViewById(R.id.tv_result_class_right_rate);
            resultPanel = parentView.findViewById(R.id.homework_result_panel);

            rankList = (ListView) parentView.findViewById(R.id.homework_result_rank_list);
            rankList.setOnItemClickListener(rankItemClickListener);

            leftLabel = parentView.findViewById(R.id.tv_result_left_label);
            rightLabel = parentView.findViewById(R.id.tv_result_right_label);
            leftLabel.setOnClickListener(tabClickListener);
            rightLabel.setOnClickListener(tabClickListener);

            answerSheet = (AnswerSheetView) parentView.findViewById(R.id.result_answersheet);
            answerSheet.setCallback(answerSheetCallback);

            // The adapter must exist before any tab switch, since the ranking tab reads its count.
            rankAdapter = new RankAdapter(getActivity());
            rankList.setAdapter(rankAdapter);
            rankAdapter.setCallback(rankAdapterCallback);

            emptyView2 = parentView.findViewById(R.id.homework_result_empty);
            ((TextView) emptyView2.findViewById(R.id.empty_hint)).setText("暂无排行");
            emptyView2.setVisibility(View.GONE);

            // Starts the summary request. Its id, 2, lands in the else branches of onDoBackground
            // and handleResult.
            startTask(2);

            switchTab(0);

            return parentView;
        }
    }

    @Override
    public DataResponse onDoBackground(int taskId, int pageNo, Object... objects) {
        // Task 10 fetches one student's homework detail, with that student's id passed as the
        // first extra argument. Task 11 fetches the ranking, and any other id fetches the summary
        // for homeworkId and studentId. The ranking and summary requests go through requestCached.
        if (taskId == 10) {
            String url = RequestUrls.getHomeworkDetailUrl((String) objects[0], homeworkId, "0");
            HttpRequester requester = new HttpRequester();
            DataResponse ret = requester.request(url, new HomeworkDetailResponse());
            return ret;
        } else {
            if (taskId == 11) {
                String url = RequestUrls.getRankListUrl(homeworkId);
                HttpRequester requester = new HttpRequester();
                DataResponse ret = requester.requestCached(getActivity(), url, new RankListResponse(), -1);
                return ret;
            } else {
                String url = RequestUrls.getResultSummaryUrl(homeworkId, studentId);
                HttpRequester requester = new HttpRequester();
                DataResponse ret = requester.requestCached(getActivity(), url, new ResultSummaryResponse(), -1);
                return ret;
            }
        }
    }

    @Override
    public void showError(int payload, int errCode) {
        // Errors from task 10 are suppressed, and all others go to the base handling.
        if (payload == 10) {
        } else {
            super.showError(payload, errCode);
        }
    }

    @Override
    public void showErrorHint(int taskId, String logTitle, String logTelephone, String logTag,
            View.OnClickListener listener) {
        // Shows the ranking empty view in place of the base error hint and ignores the log details
        // and the listener.
        emptyView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleResult(int taskId, int pageNo, DataResponse dataResponse) {
        super.handleResult(taskId, pageNo, dataResponse);
        if (taskId == 10) {
            HomeworkDetailResponse homeworkDetailResponse = (HomeworkDetailResponse) dataResponse;
            // A detail response marks the matching ranking row finished and copies its score,
            // matching ids ignoring case. Every row is checked, and then the list redraws.
            for (int i = 0; i < rankAdapter.getCount(); i++) {
                RankItem rankItem = (RankItem) rankAdapter.getItem(i);
                if (rankItem != null) {
                    if (rankItem.studentId.equalsIgnoreCase(homeworkDetailResponse.studentId)) {
                        rankItem.finished = 1;
                        rankItem.score = homeworkDetailResponse.score;
                    }
                }
            }
            rankAdapter.notifyDataSetChanged();

        } else {
            if (taskId == 11) {
                RankListResponse rankListResponse = (RankListResponse) dataResponse;
                // A null or empty ranking shows a message and leaves the adapter's existing items.
                // The success event is logged either way.
                if (rankListResponse.rankItems == null || rankListResponse.rankItems.isEmpty()) {
                    showErrorMessage("所有小伙伴都没有开始作业，赶快作业吧！");
                } else {
                    rankAdapter.setItems(rankListResponse.rankItems);
                }
                HashMap<String, String> valuesMap = new HashMap<String, String>();
                valuesMap.put("result", "success");
                EventLogger.logEvent("r_homework_rank_get", valuesMap);
            } else {
                ResultSummaryResponse resultSummaryResponse = (ResultSummaryResponse) dataResponse;
                // The rates are fractions. The rings take them raw, while the labels show
                // truncated percents: 0.875 * 100 = 87.5 is shown as 87.
                progressView.setSecondaryProgress(resultSummaryResponse.classRightRate);
                progressView.setProgress(resultSummaryResponse.myRightRate);
                myRightRateView.setText("" + (int) (resultSummaryResponse.myRightRate * 100));
                mySubmitNoView.setText("" + resultSummaryResponse.mySubmitNo);
                classRightRateView.setText("" + (int) (resultSummaryResponse.classRightRate * 100));
                answerSheet.setAnswers(resultSummaryResponse.answers);

                // The voice tip appears only if it was never dismissed and the summary has voice.
                if (!SettingsStore.getBoolean("shown_result_voice_tip", false)) {
                    if (resultSummaryResponse.hasVoice()) {
                        voiceTipLayout.setVisibility(View.VISIBLE);
                    }
                }
                HashMap<String, String> valuesMap = new HashMap<String, String>();
                valuesMap.put("result", "success");
                EventLogger.logEvent("r_homework_result_get", valuesMap);
            }
        }
    }

    @Override
    public void handleError(int taskId, int pageNo, DataResponse dataResponse) {
        super.handleError(taskId, pageNo, dataResponse);
        // Failures are logged only for the ranking task (11) and the summary task (2).
        if (taskId == 11) {
            HashMap<String, String> valuesMap = new HashMap<String, String>();
            valuesMap.put("result", "fail");
            EventLogger.logEvent("r_homework_rank_get", valuesMap);
        } else if (taskId == 2) {
            HashMap<String, String> valuesMap = new HashMap<String, String>();
            valuesMap.put("result", "fail");
            EventLogger.logEvent("r_homework_result_get", valuesMap);
        }
    }
}
