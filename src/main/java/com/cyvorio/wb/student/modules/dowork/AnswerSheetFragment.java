/*
 * Shows the answer sheet for one homework. It reads its options from the fragment arguments and
 * builds one item per question, with children for group types, from the question and image tables.
 * It shows submit only when the answered count reaches total_count. Submitting first uploads every
 * stored answer image in turn through the upload queue, appending each url to its question's
 * answer; with no images it broadcasts a submit action at once. The upload runs as action 1 of the
 * base fragment's loadData, with onPreAction resetting the counters and progress dialog that the
 * handler, listener and runnable classes share.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.base.service.upload.UploadQueue;
import com.cyvorio.base.service.upload.UploadScheduler;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.SimpleItem;
import com.cyvorio.wb.student.base.database.QuestionImageTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.modules.classgroup.view.CountProgressDialog;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSheetFragment extends BaseUIFragment {
    /**
     * Layout type passed to AnswerSheetView, read from answer_type with a default of 1.
     */
    private int answerType;
    /**
     * From has_title; besides showing the title bar, a titled sheet closes itself after a direct
     * submit.
     */
    boolean hasTitle;
    private boolean showSubject;
    /**
     * From show_wrong; switches item building to graded questions and takes sequence numbers from
     * the application rather than counting.
     */
    private boolean showWrong;
    private String homeworkId;
    private String classId;
    /**
     * One map reused for upload analytics events, so each put of result replaces the previous
     * value.
     */
    HashMap uploadEventParams = new HashMap();

    /**
     * From total_count with a default of 0; updateSubmitState compares the answered count to it
     * for exact equality.
     */
    private int totalCount;
    Handler handler = new AnswerSheetHandler(this);
    /**
     * Root questions last chosen by buildAnswerItems; updateSubmitState iterates this list in
     * blockade mode, so buildAnswerItems must run first.
     */
    private List questions;
    /**
     * Reset to 0 by onPreAction at the start of each upload run, together with failedCount.
     */
    int uploadedCount;
    /**
     * 判断正式上传图片失败的数量
     */
    int failedCount;
    private Dialog uploadRetryDialog;
    private LinearLayout unfinishedLayout;
    private AnswerSheetView answerSheetView;

    private OnAnswerItemSelectedListener answerSheetListener = new AnswerSheetPageSelectListener(this);
    private TextView secondaryButton;
    TextView submitView;

    private UploadScheduler uploadService;
    /**
     * 待上传图片数量
     */
    int pendingUploadCount;
    /**
     * From DO_HOMEWORK_MODE, default NORMAL; compared against the AnswerMode codes to pick the
     * timer and blockade paths.
     */
    private int doHomeworkMode;
    private String competitionId;
    QuestionTable homeworkDao;
    QuestionImageTable answerDao;
    CountProgressDialog uploadProgressDialog;
    /**
     * Registered in onViewCreatedImpl and unregistered in onDestroyImpl, so it only lives while
     * the view does.
     */
    private BroadcastReceiver closeReceiver = new AnswerSheetSubmitReceiver(this);

    /**
     * Fallback list used when no wrong questions are stored in timer mode. It keeps only entries
     * whose score is not 2, the score given below to an answer that matches its rightAnswer.
     */
    private List getFilteredQuestionGroup() {
        int index;
        // question_group must be present in the arguments; a missing list would throw at size().
        List questionGroup = (List)this.getArguments().getSerializable("question_group");
        List filtered = new ArrayList();
        for(index = 0; index < questionGroup.size(); ++index) {
            ExerciseInfo question = (ExerciseInfo)questionGroup.get(index);
            if(question.correctScore != 2) {
                filtered.add(question);
            }
        }

        return filtered;
    }

    /**
     * Picks the question source by mode and turns each question into a QuestionItem marked
     * answered or not, with a sequence number; group types carry numbered children instead.
     */
    private List buildAnswerItems() {
        int nextIndex;
        List items = new ArrayList();
        if(this.showWrong) {
            this.questions = this.homeworkDao.queryGradedRootByHomework(this.homeworkId);
            // In wrong-only mode, an empty graded list falls back to the filtered argument list
            // only in timer mode.
            if(CollectionUtils.isEmpty(this.questions) && this.getArguments().getInt("DO_HOMEWORK_MODE") == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                this.questions = this.getFilteredQuestionGroup();
            }
        }
        else if(this.showSubject) {
            this.questions = this.homeworkDao.queryTypeTwoByHomework(this.homeworkId);
        }
        else {
            this.questions = this.homeworkDao.queryRootByHomework(this.homeworkId);
            if(CollectionUtils.isEmpty(this.questions)) {
                // Only timer and blockade modes fall back to the full question_group argument;
                // other modes keep the empty list, so the sheet shows nothing.
                if(this.getArguments().getInt("DO_HOMEWORK_MODE") != AnswerMode.NORMAL_WITH_TIMER.getCode() && this.getArguments().getInt("DO_HOMEWORK_MODE") != AnswerMode.BLOCKADE.getCode()) {
                }
                else {
                    this.questions = (List)this.getArguments().getSerializable("question_group");
                }
            }
        }

        // index counts numbered items so far across roots and children alike, so numbering runs on
        // through groups.
        int index = 0;
        Iterator questionIterator = this.questions.iterator();
        App application = (App)this.getActivity().getApplication();

        while(questionIterator.hasNext()) {
            ExerciseInfo question = (ExerciseInfo)questionIterator.next();
            QuestionItem item = new QuestionItem();
            // Stored images are looked up for every question, but they only count toward answered
            // for type 2.
            List images = this.answerDao.queryByHomeworkAndQuestion(question.homeworkId, question.questionId);
            item.questionID = question.questionId;
            item.correctScore = question.correctScore;
            item.questionType = question.questionType;
            // Type 2 counts as answered with either an answer or at least one stored image; every
            // other type needs an answer.
            if(question.questionType == 2) {
                if(!TextUtils.isEmpty(question.answer)) {
                    item.checked = true;
                }
                else if(images != null && images.size() != 0) {
                    item.checked = true;
                }
                else {
                    item.checked = false;
                }
            }
            else {
                if(!TextUtils.isEmpty(question.answer)) {
                    item.checked = true;
                }
                else {
                    item.checked = false;
                }
            }

            // Types 5, 6 and 7 are question groups whose sub-questions get their own numbers
            if(question.questionType != 5 && question.questionType != 6 && question.questionType != 7) {
                // Example outside wrong-only mode: a plain question, a group with two children and
                // another plain question are numbered 1, 2, 3 and 4, and the group item itself
                // gets no number.
                if(!this.showWrong) {
                    // Outside wrong-only mode, blockade recomputes the score: 2 when answer
                    // equals rightAnswer, otherwise 0.
                    if(this.doHomeworkMode == AnswerMode.BLOCKADE.getCode()) {
                        if(question.answer.equals(question.rightAnswer)) {
                            item.correctScore = 2;
                        }
                        else {
                            item.correctScore = 0;
                        }
                    }

                    ++index;
                    item.sequenceNo = index;
                }
                else {
                    // In wrong-only mode the number is read from application.activities at the
                    // current position, so that list needs an entry for each numbered item or get
                    // throws.
                    item.sequenceNo = (Integer)application.activities.get(index);
                    ++index;
                }
            }
            else {
                item.children = new ArrayList();
                // Children come from graded sub-questions in wrong-only mode, otherwise from all
                // sub-questions under this parent.
                Iterator childIterator = (this.showWrong ? this.homeworkDao.queryGradedSubQuestions(this.homeworkId, question.questionId) : this.homeworkDao.queryByHomeworkAndParent(this.homeworkId, question.questionId)).iterator();
                while(childIterator.hasNext()) {
                    ExerciseInfo childQuestion = (ExerciseInfo)childIterator.next();
                    QuestionItem child = new QuestionItem();
                    child.questionID = childQuestion.questionId;
                    child.questionType = childQuestion.questionType;
                    child.correctScore = childQuestion.correctScore;
                    if(this.showWrong) {
                        // Both branches advance index by one per child; in wrong-only mode the
                        // number is read at the old index, before the advance.
                        nextIndex = index + 1;
                        child.sequenceNo = (Integer)application.activities.get(index);
                    }
                    else {
                        nextIndex = index + 1;
                        child.sequenceNo = nextIndex;
                    }

                    // Children count as answered only by their answer text; their images are not
                    // checked.
                    if(!TextUtils.isEmpty(childQuestion.answer)) {
                        child.checked = true;
                    }
                    else {
                        child.checked = false;
                    }

                    item.children.add(child);
                    index = nextIndex;
                }
            }

            items.add(item);
        }

        return items;
    }

    final void submitHomework() {
        // The button stays disabled for the whole submit; this method re-enables it only on the
        // offline path.
        this.submitView.setClickable(false);
        if(NetworkManager.getInstance().getNetworkStatus().isConnected()) {
            // Any stored image for the homework routes the work through the upload run, action 1,
            // instead of broadcasting now; uploadAnswerImages posts SubmitResultRunnable once the
            // list is used up.
            this.pendingUploadCount = this.answerDao.countByHomework(this.homeworkId);
            if(this.pendingUploadCount > 0) {
                this.loadData(1, 0);
                return;
            }
            // Timer mode broadcasts its own submit action; every other mode sends the general one.
            if(this.doHomeworkMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.wb.student.ACTION_ACTIVITY_SUBMIT_HOMEWORK");
                BroadcastUtils.sendBroadcast(intent);
            }
            else {
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK");
                BroadcastUtils.sendBroadcast(intent);
            }

            if(this.hasTitle) {
                this.finish();
            }
            return;
        }

        Toast.makeText(this.getActivity(), "网络异常，请检查网络后重试", Toast.LENGTH_SHORT).show();
        this.submitView.setClickable(true);
    }

    /**
     * Replaces any showing progress dialog with a new one that cannot be cancelled, sized by
     * pendingUploadCount, so submitHomework must set that count first.
     */
    private void showUploadProgress() {
        if(this.uploadProgressDialog != null) {
            if(this.uploadProgressDialog.isShowing()) {
                this.uploadProgressDialog.dismiss();
            }
        }

        this.uploadProgressDialog = new CountProgressDialog(this.getActivity(), this.pendingUploadCount);
        this.uploadProgressDialog.setCancelable(false);
        this.uploadProgressDialog.setCanceledOnTouchOutside(false);
        this.uploadProgressDialog.show();
    }

    final void showUploadRetryDialog() {
        // Dismisses an earlier prompt first so only one retry dialog is on screen; the message
        // embeds failedCount as it stands when this is called.
        if(this.uploadRetryDialog != null) {
            if(this.uploadRetryDialog.isShowing()) {
                this.uploadRetryDialog.dismiss();
            }
        }

        this.uploadRetryDialog = DialogHelper.createMessageDialog(this.getActivity(), "提示", "再试一次", "取消", this.failedCount + "张图片上传失败，请检查网络后重试！", new AnswerSheetConfirmDialogListener(this));
        this.uploadRetryDialog.show();
    }

    /**
     * Clears and saves the answer of each question that has images, so re-adding image values in
     * uploadAnswerImages does not duplicate earlier ones.
     */
    private List collectPendingAnswers() {
        LinkedList pending = new LinkedList();
        // Only root questions are scanned, and only those with at least one stored image are
        // cleared and collected.
        Iterator questionIterator = this.homeworkDao.queryRootByHomework(this.homeworkId).iterator();
        while(questionIterator.hasNext()) {
            ExerciseInfo question = (ExerciseInfo)questionIterator.next();
            List images = this.answerDao.queryByHomeworkAndQuestion(question.homeworkId, question.questionId);
            if(images != null) {
                if(images.size() <= 0) {
                }
                else {
                    question.answer = "";
                    this.homeworkDao.updateQuestion(question);
                    pending.addAll(images);
                }
            }
        }

        return pending;
    }

    /**
     * Builds a JSON error report with the token, error, current user's nickname, device brand and
     * model, current time in milliseconds and short time zone name. Returns null if a put throws
     * JSONException.
     */
    String buildErrorReport(String token, String error) {
        JSONObject report = new JSONObject();
        try {
            report.put("token", token);
            report.put("error", error);
            report.put("studentId", CommonUtils.getCurrentUser().nickname);
            report.put("mobileBrand", Build.BRAND);
            report.put("mobileVersion", Build.MODEL);
            report.put("currentTime", System.currentTimeMillis());
            report.put("localZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            return report.toString();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The same receiver hears the close, submit-success and submit-failure actions.
     */
    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_CLOSE_ANSWERSHEET");
        filter.addAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_SUCCESS");
        filter.addAction("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_FAIL");
        BroadcastUtils.registerReceiver(this.closeReceiver, filter);
    }

    /**
     * Reads every option from the arguments, so they must be set before the view is created;
     * missing values take the defaults shown. The upload queue comes from the activity's system
     * services under a custom service name.
     */
    private void initData() {
        this.uploadService = (UploadQueue)this.getActivity().getSystemService("com.cyvorio.service.upload_qiniu");
        this.homeworkDao = (QuestionTable)ServiceManager.getInstance().getService(QuestionTable.class);
        this.answerDao = (QuestionImageTable)ServiceManager.getInstance().getService(QuestionImageTable.class);
        this.answerType = this.getArguments().getInt("answer_type", 1);
        this.classId = this.getArguments().getString("class_id");
        this.homeworkId = this.getArguments().getString("homework_id");
        this.totalCount = this.getArguments().getInt("total_count", 0);
        this.showWrong = this.getArguments().getBoolean("show_wrong", false);
        this.showSubject = this.getArguments().getBoolean("show_subject", false);
        this.hasTitle = this.getArguments().getBoolean("has_title", false);
        this.doHomeworkMode = this.getArguments().getInt("DO_HOMEWORK_MODE", AnswerMode.NORMAL.getCode());
        this.competitionId = this.getArguments().getString("COMPETETION_ID");
        if(this.hasTitle) {
            this.setTitleBarVisible(true);
        }
        else {
            this.setTitleBarVisible(false);
        }

        EventLogger.logEvent("b_open_answer_sheet", null);
    }

    /**
     * Must run after initData, since it reads hasTitle, answerType and classId and builds items
     * from the tables that initData fetches.
     */
    private void initViews(View view) {
        if(this.hasTitle) {
            this.setTitleStyle(0);
            ((BlockadePageHelper)(this.getUIFragmentHelper())).getHeaderWidget().setTitle("答题卡");
        }
        else {
            this.setTitleStyle(1);
        }

        this.submitView = (TextView)view.findViewById(R.id.answer_sheet_submit);
        this.submitView.setOnClickListener(new AnswerSheetSubmitClickListener(this));
        this.unfinishedLayout = (LinearLayout)view.findViewById(R.id.answer_sheet_unfinished);
        this.secondaryButton = (TextView)view.findViewById(R.id.answer_sheet_continue);
        this.secondaryButton.setOnClickListener(new AnswerSheetContinueClickListener(this));
        this.answerSheetView = (AnswerSheetView)view.findViewById(R.id.answer_sheet_view);
        this.answerSheetView.setAnswerType(this.answerType);
        // Items are built before updateSubmitState, which in blockade mode counts the questions
        // this call stores.
        this.answerSheetView.setData(this.buildAnswerItems());
        this.answerSheetView.setOnSheetItemClickListener(this.answerSheetListener);
        this.updateSubmitState();
        // The class tip is hidden when no class id was passed.
        if(TextUtils.isEmpty(this.classId)) {
            view.findViewById(R.id.answer_sheet_class_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Walks the questions in order and stops at the first one without an answer. A plain question
     * is counted before its check, so an unanswered one is included; an unanswered child is not.
     */
    final int countAnsweredItems() {
        int count = 0;
        Iterator questionIterator = this.homeworkDao.queryRootByHomework(this.homeworkId).iterator();
        while(true) {
            if(!questionIterator.hasNext()) {
                break;
            }

            ExerciseInfo question = (ExerciseInfo)questionIterator.next();
            // Example: roots A answered, B unanswered and C answered give 2; B is counted and the
            // walk stops there, so C is never reached.
            if(question.questionType != 5 && question.questionType != 6 && question.questionType != 7) {
                ++count;
                if(TextUtils.isEmpty(question.answer)) {
                    break;
                }

                continue;
            }

            // Example: a group whose children are answered, answered and unanswered adds 2 and
            // returns at once; later roots are skipped.
            Iterator childIterator = this.homeworkDao.queryByHomeworkAndParent(this.homeworkId, question.questionId).iterator();
            while(childIterator.hasNext()) {
                ExerciseInfo childQuestion = (ExerciseInfo)childIterator.next();
                if(TextUtils.isEmpty(childQuestion.answer)) {
                    return count;
                }

                ++count;
            }
        }

        return count;
    }

    @Override
    public ApiResult onProcess(int action, int pageNo, Object... params) {
        // Action 1 uploads the answer images that are still pending
        if(action == 1) {
            this.uploadAnswerImages(this.collectPendingAnswers());
        }

        return null;
    }

    public void updateSubmitState() {
        // Uses the same answered rule as buildAnswerItems, a group by its children. Submit appears
        // only when that count equals total_count exactly, which defaults to 0.
        Iterator questionIterator = (this.doHomeworkMode == AnswerMode.BLOCKADE.getCode() ? this.questions : this.homeworkDao.queryRootByHomework(this.homeworkId)).iterator();
        int answeredCount = 0;
        while(questionIterator.hasNext()) {
            Object next = questionIterator.next();
            QuestionItem item = new QuestionItem();
            ExerciseInfo question = (ExerciseInfo)next;
            List images = this.answerDao.queryByHomeworkAndQuestion(question.homeworkId, question.questionId);
            if(question.questionType == 2) {
                if(!TextUtils.isEmpty(question.answer)) {
                    item.checked = true;
                }
                else if(images != null && images.size() != 0) {
                    item.checked = true;
                }
                else {
                    item.checked = false;
                }
            }
            else if(!TextUtils.isEmpty(question.answer)) {
                item.checked = true;
            }
            else {
                item.checked = false;
            }

            // Example: a group with an empty own answer and three children, two answered, adds 2;
            // with its own answer set it adds 3.
            if(question.questionType == 5 || question.questionType == 6 || question.questionType == 7) {
                for(Object child : this.homeworkDao.queryByHomeworkAndParent(this.homeworkId, question.questionId)) {
                    answeredCount += TextUtils.isEmpty(((ExerciseInfo)child).answer) ? 0 : 1;
                }
            }
            int updatedCount = item.checked ? answeredCount + 1 : answeredCount;
            answeredCount = updatedCount;
        }

        if(answeredCount == this.totalCount) {
            this.unfinishedLayout.setVisibility(View.GONE);
            this.submitView.setVisibility(View.VISIBLE);
        }
        else {
            this.submitView.setVisibility(View.GONE);
            this.unfinishedLayout.setVisibility(View.VISIBLE);
            ((TextView)this.unfinishedLayout.findViewById(R.id.answer_sheet_answered_count)).setText(answeredCount + "");
            ((TextView)this.unfinishedLayout.findViewById(R.id.answer_sheet_total_count)).setText(this.totalCount + "");
        }

        // Timer mode broadcasts after every recount, whether or not the sheet is complete.
        if(this.doHomeworkMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
            Intent intent = new Intent();
            intent.setAction("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED");
            BroadcastUtils.sendBroadcast(intent);
        }
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        // Action 1 opens the upload progress dialog and zeros both counters before onProcess
        // starts uploading. Action 2 shows nothing, and any other action shows the submitting
        // loader.
        if(action != 2) {
            if(action == 1) {
                this.showUploadProgress();
                this.failedCount = 0;
                this.uploadedCount = 0;
            }
            else {
                this.getLoadingView().showLoading("正在提交作业");
            }
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(this.closeReceiver);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // The receiver is registered before initData and initViews, so broadcasts sent during
        // setup are already heard.
        this.registerCloseReceiver();
        this.initData();
        this.initViews(view);
    }

    /**
     * Takes entries one at a time from the head of the list. Entries with uploaded 1 are not
     * uploaded again: their url is appended to the answer straight away and the rest follows by
     * recursion. Other entries are uploaded, and the listener receives the remaining list to
     * continue.
     */
    public void uploadAnswerImages(List pending) {
        if(pending != null && pending.size() > 0) {
            // remove(0) shrinks the caller's list, and the same list is handed on, so each entry
            // is taken exactly once across the recursion and listener.
            SimpleItem image = (SimpleItem)pending.remove(0);
            // The question is looked up by the image's question and homework ids; its answer
            // collects the urls.
            ExerciseInfo question = this.homeworkDao.findByQuestionAndHomework(image.questionId, image.homeworkId);
            if(image.uploaded == 1) {
                if(TextUtils.isEmpty(question.answer)) {
                    question.answer = image.url;
                }
                else {
                    // Example: an answer of a.png plus the url b.png gives a.png|b.png.
                    question.answer = question.answer + "|" + image.url;
                }

                this.homeworkDao.updateQuestion(question);
                // Message 1 goes to the handler for each already-uploaded image, before recursing
                // to the next entry.
                this.handler.sendEmptyMessage(1);
                this.uploadAnswerImages(pending);
            }
            else if(!(new File(AppFileUtils.getPathFromUri(this.getActivity(), Uri.parse(image.path)))).exists()) {
                TaskRunner.post(new AnswerSheetFileMissingRunnable(this));
                HashMap eventParams = new HashMap();
                eventParams.put("result", "fail:图片文件不存在");
                EventLogger.logEvent("r_qiniu_upload_file", eventParams);
            }
            else {
                // The whole file is read into memory and queued as an UploadTask of type 1; the
                // listener gets the image, its question and the remaining list.
                byte[] data = AppFileUtils.readFileBytes(AppFileUtils.getPathFromUri(this.getActivity(), Uri.parse(image.path)));
                if(data != null) {
                    this.uploadService.enqueue(new UploadTask(1, data), new AnswerSheetUploadListener(this, image, question, pending));
                }
                else {
                    // Unreadable data also ends the run, with an error runnable and an analytics
                    // event sent through the shared params map.
                    TaskRunner.post(new AnswerSheetUploadErrorRunnable(this));
                    this.uploadEventParams.put("result", "fail:图片数据异常");
                    MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", this.uploadEventParams);
                }
            }
        }
        else {
            // When nothing is left, or the list is null, SubmitResultRunnable is posted to finish
            // the run.
            TaskRunner.post(new SubmitResultRunnable(this));
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(this.getActivity(), R.layout.layout_do_homework_answer_sheet, null);
    }

    @Override
    public void onGet(int action, int pageNo, ApiResult result, Object... params) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds the sheet each time it becomes visible after the view exists, so answers
        // changed on other pages show up. Before onViewCreatedImpl the view is null and nothing is
        // done.
        if(isVisibleToUser && this.answerSheetView != null) {
            this.answerSheetView.setData(this.buildAnswerItems());
            this.updateSubmitState();
            return;
        }
    }
}
