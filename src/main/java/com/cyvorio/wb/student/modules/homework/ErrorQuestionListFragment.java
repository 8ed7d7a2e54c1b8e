/*
 * Lists the wrong questions of one subject in a hybrid web list view. Pages are loaded by cursor
 * as request 257, a question is removed as request 258, and the subject's counts are re-read from
 * the catalog as request 259. The subject comes from the fragment arguments and must be read
 * before initViews, which uses it for the title. displayedList collects every loaded question for
 * opening details and for deciding when to fetch more, while questionList holds only the latest
 * page. Local broadcasts are sent after deletes and after forced reloads, and a receiver
 * registered with the view listens for detail changes, deletes and catalog refreshes.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.widget.HybirdWebListView;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.NetworkUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionListResult;
import com.cyvorio.wb.student.base.bean.SubjectHomeworkListInfo;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;
import com.cyvorio.wb.student.modules.homework.model.HomeworkResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题集子科目列表
 */
public class ErrorQuestionListFragment extends BaseWebViewQuestionListFragment {

    static final String TAG = ErrorQuestionListFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private HybirdWebListView listView;

    /**
     * Subject taken from the arguments; its counts are overwritten in place when a type-259
     * catalog reply arrives.
     */
    HomeworkResult subject;

    TextView newQuestionText;
    RelativeLayout newQuestionLayout;
    TextView allQuestionsText;
    RelativeLayout allQuestionsLayout;
    private LinearLayout summaryLayout;
    private View emptyView;

    /**
     * Last page reply; its count field is overwritten with the page number in onGet, and later
     * requests use count + 1 as the next page.
     */
    private QuestionListResult pageResult;

    /**
     * Only the most recently received page, replaced on every type-257 reply; it serves as both
     * the paging cursor source and the more-data check.
     */
    private List questionList;
    /**
     * Accumulates every loaded question across pages; deletes remove from it and detail screens
     * receive it whole.
     */
    private List displayedList = new ArrayList();
    Dialog deleteDialog;

    /**
     * Id looked up after a successful type-258 delete to find the row to remove.
     */
    public String questionId;
    /**
     * Cleared on any failed request.
     */
    public String pendingId;

    /**
     * False while a request is running (set in onProcess), true after onGet or onFail, so
     * onGetMore never starts a page load on top of a running one.
     */
    private boolean loaded = false;

    /**
     * When set, page requests ignore the cursor and send id "0", and the loaded page triggers a
     * list-change broadcast.
     */
    boolean forceFirstPage = false;

    private boolean firstLoad = true;

    private BroadcastReceiver changeReceiver = new ErrorQuestionListReceiver(this);

    /**
     * Listens for detail changes, single-error removals and catalog refreshes; paired with the
     * unregister in onDestroyViewImpl.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.rc.action_errorquestion_detail_change");
        filter.addAction("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS");
        filter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_ERROR_QUESTION_CATEGORY");

        BroadcastUtils.registerLocalReceiver(changeReceiver, filter);
    }

    private void readArguments() {
        subject = (HomeworkResult) getArguments().getSerializable("BUNDLE_KEY_SUBJECT_ERROR_QUESTION");
    }

    private void updateHeader() {
        // The blank count is shown as new questions to review and the wrong count as the total.
        newQuestionText.setText(subject.getBlankCount() + "题新增待复习（暂只支持选择题）");
        allQuestionsText.setText("全部题目(" + subject.getWrongCount() + ")");

        summaryLayout.setVisibility(View.VISIBLE);
        // Each row is hidden when its count is zero, so a zero count cannot start a redo.
        if (subject.getBlankCount() == 0) {
            newQuestionLayout.setVisibility(View.GONE);
        } else {
            newQuestionLayout.setVisibility(View.VISIBLE);
        }

        if (subject.getWrongCount() == 0) {
            allQuestionsLayout.setVisibility(View.GONE);
        } else {
            allQuestionsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadFirstPage() {
        // Page 1 of type 257; with forceFirstPage unset the cursor still comes from questionList
        // if it has entries.
        loadData(257, 1, new Object[0]);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        registerReceivers();
        readArguments();
        initViews(view);
        // Order matters: the subject must be read before initViews sets the title from it, and
        // views must exist before the first reply reaches onGet.
        loadFirstPage();
    }

    /**
     * Logs an event for the new-only or all redo modes, then opens DoHomeworkFragment with fixed
     * "0" homework and last-answer ids, the subject index as SUBJECT_ID, the mode code and the
     * number of questions to redo.
     */
    void startRedo(int mode, int questionNum) {
        if (mode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode()) {
            EventLogger.logEvent("b_wrong_list_redo_new", null);
        } else if (mode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode()) {
            EventLogger.logEvent("b_wrong_list_redo_all", null);
        }

        Bundle bundle = new Bundle();

        bundle.putString("homework_id", "0");
        bundle.putString("SUBJECT_ID", subject.getQuestionIndex() + "");
        bundle.putString("LAST_ERROR_ANSWER_ID", "0");
        bundle.putString("homework_title", "错题重做");
        bundle.putInt("DO_HOMEWORK_MODE", mode);
        bundle.putInt("REDO_TOTAL_QUESTION_COUNT", questionNum);

        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), DoHomeworkFragment.class.getName(), bundle));
    }

    private void initViews(View view) {
        // The title uses the subject read in readArguments, so a null subject here would fail
        // before any view is set up.
        getTitleBar().setTitle("错题本-" + subject.getAnswerText());

        emptyView = view.findViewById(R.id.rl_subject_empty);
        emptyView.setVisibility(View.GONE);

        summaryLayout = (LinearLayout) view.findViewById(R.id.layout_question_summary);
        // The summary and the all-questions row stay hidden until updateHeader runs after a
        // non-empty first page.
        summaryLayout.setVisibility(View.GONE);

        newQuestionText = (TextView) view.findViewById(R.id.tv_new_questions);
        allQuestionsText = (TextView) view.findViewById(R.id.tv_all_questions);
        newQuestionLayout = (RelativeLayout) view.findViewById(R.id.rl_new_questions);
        newQuestionLayout.setOnClickListener(new RedoNewClickListener(this));
        allQuestionsLayout = (RelativeLayout) view.findViewById(R.id.rl_all_questions);
        allQuestionsLayout.setVisibility(View.GONE);
        allQuestionsLayout.setOnClickListener(new RedoAllClickListener(this));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is disabled, although a refresh listener is still attached below.
        swipeRefreshLayout.setEnabled(false);

        listView = (HybirdWebListView) view.findViewById(R.id.lv_error_question_list);

        swipeRefreshLayout.setOnRefreshListener(new ErrorQuestionListRefreshListener(this));
        initWebView(listView);
    }

    @Override
    public ApiResult onProcess(int type, int page, Object... objects) {
        // Marks a request as running before any branch, which blocks onGetMore until onGet or
        // onFail resets the flag.
        loaded = false;
        if (type == 257) {
            int subjectId = subject.getQuestionIndex();
            String id = "0";

            // Cursor paging: the id is the subtitle of the last question on the latest page, or of
            // its last option when it has options. For example, a last question with options a, b,
            // c sends c's subtitle. An empty list or a forced first page sends "0".
            if (!forceFirstPage && !CollectionUtils.isEmpty(questionList)) {
                ExerciseInfo info = (ExerciseInfo) questionList.get(questionList.size() - 1);
                if (CollectionUtils.isEmpty(info.options)) {
                    id = info.subtitle;
                } else {
                    id = ((ExerciseInfo) info.options.get(info.options.size() - 1)).subtitle;
                }
            }

            // Fixed page size of 20, the same threshold used by onGetMore and the delete refill.
            String url = ApiUrls.getWrongTopicListUrl(subjectId, id, page, 20);
            QuestionListResult entity = new QuestionListResult();
            ApiRequester requester = new ApiRequester();
            ApiResult result = requester.get(url, entity, -1);
            return result;
        } else if (type == 258) {
            String url = ApiUrls.getHandleWrongTopicUrl();
            ApiResult result = new ApiResult();
            ApiRequester requester = new ApiRequester();
            JSONObject jsonObject = null;
            String param = "";
            try {
                jsonObject = new JSONObject();
                // Delete request body: collect set to "0" and answer_id taken from the first extra
                // argument. A JSONException leaves param empty and posts it anyway.
                jsonObject.put("collect", "0");
                jsonObject.put("answer_id", objects[0]);
                param = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = requester.post(url, param, result);
            return result;
        } else if (type == 259) {
            // Type 259 re-reads the whole catalog only to refresh this subject's counts in onGet.
            String url = ApiUrls.getWrongTopicCatalogUrl();
            SubjectHomeworkListInfo entity = new SubjectHomeworkListInfo();
            ApiRequester requester = new ApiRequester();
            ApiResult result = requester.get(url, entity, -1);
            return result;
        }
        return super.onProcess(type, page, objects);
    }

    @Override
    public void onPreAction(int type, int page) {
        // The first load shows the full loading view; later loads hide it so paging and deletes
        // don't cover the list. The base pre-action is not called.
        if (firstLoad) {
            getLoadingView().showLoading();
        } else {
            getLoadingView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGet(int type, int page, ApiResult result) {
        super.onGet(type, page, result);
        swipeRefreshLayout.setRefreshing(false);
        loaded = true;
        if (type == 257) {
            pageResult = (QuestionListResult) result;
            questionList = pageResult.questions;
            ((QuestionListResult) result).count = page;
            // Page 1 replaces the web list and displayedList; later pages are appended to both.
            if (page == 1) {
                // 设置列表数据
                setQuestions(questionList);
                displayedList.clear();
                displayedList.addAll(questionList);
                // An empty first page shows the footer message, and the header stays hidden.
                if (CollectionUtils.isEmpty(displayedList)) {
                    ((BlockadePageHelper) getUIFragmentHelper()).
                            getFooterWidget().showErrorMessage("像我这么智商卓绝的人\n" +
                            "\t\t是不会有错题的");
                } else {
                    updateHeader();
                }
            } else {
                // 添加数据
                appendQuestions(questionList);
                displayedList.addAll(questionList);
            }

            // A forced reload tells the catalog screen that the list changed.
            if (forceFirstPage) {
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.rc.action_errorquestion_list_change");
                BroadcastUtils.sendLocalBroadcast(intent);
            }
        } else if (type == 258) {
            if (result.isSuccess()) {
                // A successful reply whose id is no longer in displayedList is reported as a
                // failed delete.
                int position = indexOfQuestion(questionId);
                if (position == -1) {
                    ToastUtils.showShortToast(getActivity(), "删除失败");
                    return;
                }
                displayedList.remove(position);
                removeQuestion(findQuestionById(questionId));
                // Refills after a delete: with 1 to 19 rows left the next page is requested, and
                // with 0 rows the empty message is shown instead. For example, 20 rows become 19,
                // so page count + 1 is loaded.
                if (displayedList.size() > 0 && displayedList.size() < 20) {
                    loadData(257, pageResult.count + 1, new Object[0]);
                }
                if (displayedList.size() == 0) {
                    ((BlockadePageHelper) getUIFragmentHelper()).
                            getFooterWidget().showErrorMessage("像我这么智商卓绝的人\n" +
                            "\t\t是不会有错题的");
                }
                ToastUtils.showShortToast(getActivity(), "删除成功");

                Intent intent = new Intent();
                intent.setAction("com.cyvorio.rc.action_errorquestion_list_change");
                BroadcastUtils.sendLocalBroadcast(intent);
            }
        } else if (type == 259) {
            // Copies this subject's blank and wrong counts from the matching catalog entry and
            // applies the same text and visibility rules as updateHeader, except that
            // summaryLayout is left as it is.
            SubjectHomeworkListInfo info = (SubjectHomeworkListInfo) result;
            int subjectId = subject.getQuestionIndex();
            if (info.items != null && info.items.size() > 0) {
                Iterator<HomeworkResult> iterator = info.items.iterator();
                while (iterator.hasNext()) {
                    HomeworkResult homeworkResult = iterator.next();
                    if (subjectId == homeworkResult.getQuestionIndex()) {
                        subject.setBlankCount(homeworkResult.getBlankCount());
                        subject.setWrongCount(homeworkResult.getWrongCount());
                        // 更新题量
                        newQuestionText.setText(subject.getBlankCount() + "题新增待复习（暂只支持选择题）");
                        if (subject.getBlankCount() == 0) {
                            newQuestionLayout.setVisibility(View.GONE);
                        } else {
                            newQuestionLayout.setVisibility(View.VISIBLE);
                        }
                        allQuestionsText.setText("全部题目(" + subject.getWrongCount() + ")");
                        if (subject.getWrongCount() == 0) {
                            allQuestionsLayout.setVisibility(View.GONE);
                        } else {
                            allQuestionsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Set after any successful reply, so every later request uses the non-blocking pre-action.
        firstLoad = false;
    }

    @Override
    public void onFail(int type, int page, ApiResult result) {
        super.onFail(type, page, result);
        // Re-enables paging after a failure so that onGetMore can retry.
        loaded = true;
        pendingId = "";
        swipeRefreshLayout.setRefreshing(false);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showNetworkError();
        }
    }

    @Override
    public void onGetMore() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // 提示网络没有连接
            ToastUtils.showShortToast(getActivity(), "网络连接失败");
        } else if (pageResult != null && loaded) {
            // Counts the latest page in items: a question without options counts 1, and a question
            // with options counts each option. For example, 15 plain questions plus one with 4
            // options gives 19, which is below 20, so the list has no more data. 18 plain plus one
            // with 3 options gives 21, so the next page loads.
            int size = 0;
            if (questionList.size() > 0) {
                for (int index = 0; index < questionList.size(); index++) {
                    ExerciseInfo info = (ExerciseInfo) questionList.get(index);
                    if (CollectionUtils.isEmpty(info.options)) {
                        // 简单题
                        size++;
                    } else {
                        // 大题
                        size += info.options.size();
                    }
                }
            }
            if (size < 20) {
                ToastUtils.showShortToast(getActivity(), "没有更多数据");
            } else {
                loadData(257, pageResult.count + 1, new Object[0]);
            }
        }
    }

    @Override
    public void onOpenQuestion(int position, String pointId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortToast(getActivity(), "网络连接失败");
        } else if (displayedList.size() != 0) {
            EventLogger.logEvent("l_error_question_detail", null);

            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_CURRENT_PAGE_NUM", position);
            bundle.putSerializable("question_item_list", (Serializable) displayedList);
            bundle.putInt("subject_code", subject.getQuestionIndex());
            showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ErrorQuestionDetailFragment.class.getName(), bundle));
        }
    }

    @Override
    public void onDeleteQuestion(int position, String category, String pointId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortToast(getActivity(), "网络连接失败");
        } else {
            // Dismisses any dialog still showing before creating a new one, so only one delete
            // prompt is open at a time.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = DialogHelper.createMessageDialog(getActivity(),
 "提示", "删除", "取消", "请问是否删除本小题?", new DeleteItemDialogListener(this, category, pointId));
            deleteDialog.show();
        }
    }

    @Override
    public void onCreateImpl(Bundle arguments) {
        super.onCreateImpl(arguments);

        setSlideable(true);
        setAnimationType(FragmentAnimation.ANIM_NONE);

        //######### 删除cookies
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(getActivity());
        // Session cookies are removed from the WebView cookie store when the fragment is created,
        // before the web list loads any page.
        cookieSyncMngr.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        //####### 删除结束
    }

    @Override
    public View onCreateViewImpl(Bundle arguments) {
        View root = View.inflate(getActivity(), R.layout.fragment_work_error_question_detail, null);
        return root;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Unregisters with the view, matching the registration in onViewCreatedImpl, so a
        // re-created view registers once again.
        if (changeReceiver != null) {
            BroadcastUtils.unregisterLocalReceiver(changeReceiver);
        }
    }

    @Override
    public void onResumeImpl() {
        // Adds nothing beyond the base resume handling.
        super.onResumeImpl();
    }

}
