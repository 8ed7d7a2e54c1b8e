/*
 * Pages through a list of questions in a ViewPager. readArguments copies the question list and
 * start page from the arguments. showQuestions wraps each question in a MultiQuestionFragment
 * (types 5, 6, 7) or a SingleQuestionFragment for DetailPagerAdapter, and goToPage moves to the
 * stored page. The title bar's more button opens a popup whose delete, doodle and correct entries
 * come back to onClick. Request id 111 posts the current answer id to the wrong-topic API in
 * onProcess, and onGet rebuilds the pages from the trimmed list and broadcasts a change. A
 * receiver is registered in onViewCreatedImpl and unregistered in onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题本试题详情页.
 */
public class ErrorQuestionDetailFragment extends BaseUIFragment implements View.OnClickListener {
    /**
     * Independent copy of the argument list; onGet removes deleted entries from it and rebuilds
     * the pages from it.
     */
    List questions;
    /**
     * Start position from BUNDLE_KEY_CURRENT_PAGE_NUM (default 0), afterwards the last page passed
     * to goToPage.
     */
    int currentPage;
    ViewPager pager;
    DetailPagerAdapter adapter;
    /**
     * currentIndex picks the entry onGet removes after a delete, and subQuestionIndex picks the
     * child whose subtitle onProcess sends; both are package-visible and only read inside this
     * class.
     */
    int currentIndex = 0;
    int subQuestionIndex = 0;

    /**
     * Sub-page last passed to goToPage; it is still 0 when initViews first uses it.
     */
    private int subIndex;
    private int questionType = AnswerMode.ANALYZE.getCode();
    private PopupWindow popupWindow;

    Dialog dialog;

    /**
     * Receives the three actions added in registerReceivers.
     */
    private BroadcastReceiver changeReceiver = new DetailBroadcastReceiver(this);

    /**
     * Given to each MultiQuestionFragment, while pageStateListener below is set on the outer
     * ViewPager.
     */
    private OnPageChangeListener pageChangeListener = new QuestionPageChangeListener(this);

    private OnPageChangeListener pageStateListener = new DetailPageChangeListener(this);

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_MULTIQUESTION_PAGE_NUM");
        filter.addAction("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED");
        filter.addAction("com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION");
        // Registered through BroadcastUtils; onDestroyImpl removes it with the matching unregister
        // call.
        BroadcastUtils.registerReceiver(changeReceiver, filter);
    }

    /**
     * Static pass-through so code outside the class can call the private goToPage.
     */
    static void goToPageFrom(ErrorQuestionDetailFragment fragment, int page, int sub) {
        fragment.goToPage(page, sub);
    }

    private void showQuestions(List list) {
        // The first pass counts total pages. A question without children counts as 1, otherwise it
        // counts its child total. For example, children of 0, 3 and 0 give totalCount 5. Every page
        // gets this same total.
        List objects = new ArrayList();
        int count = 0;
        int totalCount = 0;
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                List childQuestions = ((ExerciseInfo) list.get(i)).options;
                if (CollectionUtils.isEmpty(childQuestions)) {
                    totalCount++;
                } else {
                    totalCount += childQuestions.size();
                }
            }

            for (int i = 0; i < list.size(); i++) {
                // questionType 5, 6 or 7 gets a MultiQuestionFragment. Every other type gets a
                // single page.
                if (((ExerciseInfo) list.get(i)).questionType == 6 || ((ExerciseInfo) list.get(i)).questionType
                        == 5 || ((ExerciseInfo) list.get(i)).questionType == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("question_page_type", 3);
                    bundle.putSerializable("question", (Serializable) list.get(i));
                    MultiQuestionFragment multiQuestionFragment =
                            (MultiQuestionFragment) Fragment.instantiate(getActivity(),
                                    MultiQuestionFragment.class.getName(), bundle);
                    multiQuestionFragment.setOnPageChangeListener(pageChangeListener);
                    multiQuestionFragment.setTotalCount(totalCount);
                    // The index is 1-based and advances by each question's child count. For
                    // example, a single question, then a multi with 3 children, then a single get
                    // indexes 1, 2 and 5, all out of 5.
                    multiQuestionFragment.setQuestionIndex(count + 1);
                    objects.add(multiQuestionFragment);
                    List childQuestions = ((ExerciseInfo) list.get(i)).options;
                    if (!CollectionUtils.isEmpty(childQuestions)) {
                        for (int x = 0; x < childQuestions.size(); x++) {
                            count++;
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("question_page_type", 3);
                    bundle.putSerializable("question", (Serializable) list.get(i));
                    SingleQuestionFragment singleQuestionFragment =
                            (SingleQuestionFragment) Fragment.instantiate(getActivity(),
                                    SingleQuestionFragment.class.getName(), bundle);
                    singleQuestionFragment.setQuestionIndex(count + 1);
                    singleQuestionFragment.setTotalCount(totalCount);
                    objects.add(singleQuestionFragment);
                    count++;
                }
            }

        }
        // Runs even when list is null, which leaves the pager on an empty adapter; setAdapter is
        // repeated on each rebuild.
        adapter.setItems(objects);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void readArguments() {
        List arrayList = (ArrayList) getArguments().getSerializable("question_item_list");
        // Collections.copy needs a destination at least as long as the source, so a list of that
        // many nulls is built first. The result is independent of the argument list, and the
        // question_item_list argument must be present.
        questions = new ArrayList(Arrays.asList(new ExerciseInfo[arrayList.size()]));
        Collections.copy(questions, arrayList);
        currentPage = getArguments().getInt("BUNDLE_KEY_CURRENT_PAGE_NUM", 0);
    }

    private void onQuestionsReady() {
    }

    /**
     * The page is stored even when out of range. The pager moves only when page is at most
     * count - 1. The sub-page is applied only to a MultiQuestionFragment with subPage >= 0.
     */
    private void goToPage(int page, int subPage) {
        currentPage = page;
        subIndex = subPage;
        if (page <= -1 + adapter.getCount()) {
            pager.setCurrentItem(page);
            Fragment fragment = adapter.getItem(page);
            if (fragment != null && (fragment instanceof MultiQuestionFragment) && subPage >= 0) {
                ((MultiQuestionFragment) fragment).setCurrentPage(subPage);
            }
        }
    }

    private void initViews(View view) {
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.bt_more_component,
                new DetailActionClickListener(this));
        getTitleBar().setTitle("错题详情");
        LinearLayout tipLayout = (LinearLayout) view.findViewById(R.id.tipLayout);
        // Passing null still makes the layout clickable, so taps on the tip are consumed rather
        // than reaching the views beneath it.
        tipLayout.setOnClickListener(null);
        ((ImageView) view.findViewById(R.id.tip_shown)).setOnClickListener(new
                HideTipClickListener(this, tipLayout));
        // The tip layout is visible only while the shown_question_detail_tip preference is false,
        // which is also its default.
        boolean showTip = AppPreferences.getBoolean("shown_question_detail_tip", false);
        if (!showTip) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        pager = (ViewPager) view.findViewById(R.id.real_question_list_pager);
        pager.setOnPageChangeListener(pageStateListener);
        // Keeps up to two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        // Uses the child fragment manager, because the page fragments are nested inside this
        // fragment.
        adapter = new DetailPagerAdapter(this, this.getChildFragmentManager());
        showQuestions(questions);
        // Runs after showQuestions so that the adapter count is known when the page is
        // range-checked.
        goToPage(currentPage, subIndex);
    }

    final void showMorePopup() {
        // Dismisses any popup already open, so only one is shown at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = getInflater().inflate(R.layout.errorquestion_detail_more_popup, null, false);
        // Share, collect and report are hidden; delete, doodle and correct stay, and all three
        // route to onClick on this fragment.
        view.findViewById(R.id.errorquestion_detail_share).setVisibility(View.GONE);
        view.findViewById(R.id.errorquestion_detail_collect).setVisibility(View.GONE);
        view.findViewById(R.id.errorquestion_detail_report).setVisibility(View.GONE);
        view.findViewById(R.id.errorquestion_detail_delete).setOnClickListener(this);
        view.findViewById(R.id.errorquestion_detail_doodle).setVisibility(View.VISIBLE);
        view.findViewById(R.id.errorquestion_detail_doodle).setOnClickListener(this);
        view.findViewById(R.id.errorquestion_detail_correct).setOnClickListener(this);
        popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int offsetX = UIUtils.getScreenWidth(getActivity()) / 2 - popupWindow.getWidth() / 2;
        // Anchored under the title bar's more button, shifted right by half the screen width minus
        // half of popupWindow.getWidth() and down 34 pixels.
        popupWindow.showAsDropDown(getView().findViewById(R.id.titlebar_more_btn), offsetX, 34);
    }

    @Override
    public ApiResult onProcess(int id, int action, Object... args) {
        // For request id 111, args[0] is the question. A question with children sends the subtitle
        // of the child at subQuestionIndex as answer_id, otherwise its own subtitle, along with
        // collect "0".
        if (id == 111) {
            String url = ApiUrls.getHandleWrongTopicUrl();
            ExerciseInfo questions = (ExerciseInfo) args[0];
            String questionId = questions.options != null && questions.options.size() > 0 ?
                    ((ExerciseInfo) questions.options.get(subQuestionIndex)).subtitle : questions.subtitle;

            String finaljsonobj = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("collect", "0");
                jsonObject.put("answer_id", questionId);
                finaljsonobj = jsonObject.toString();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            ApiResult apiResult = new ApiResult();
            return new ApiRequester().post(url, finaljsonobj, apiResult);
        }
        // Every other request id is handled by the base fragment.
        return super.onProcess(id, action, args);
    }

    @Override
    public void onPreAction(int id, int index) {
        super.onPreAction(id, index);
    }

    @Override
    public void onGet(int id, int i, ApiResult object) {
        // showContent runs for every request id, before the id and success checks; a non-success
        // result changes nothing else here.
        super.showContent();
        if (id == 111) {
            if (object.isSuccess()) {
                ToastUtils.showShortToast(getActivity(), "删除成功");
                ExerciseInfo questions = (ExerciseInfo) this.questions.get(currentIndex);
                // A question without children is removed. If that empties the list, the change
                // broadcast is sent and the fragment finishes, returning before the broadcast
                // further down.
                if (CollectionUtils.isEmpty(questions.options)) {
                    this.questions.remove(currentIndex);
                    if (this.questions.size() == 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.cyvorio.rc.action_errorquestion_detail_change");
                        BroadcastUtils.sendBroadcast(intent);
                        finish();
                        return;
                    }
                    showQuestions(this.questions);
                    // After the removal the same index holds the next question. When the last one
                    // was removed the index is out of range, so goToPage only stores it and leaves
                    // the pager on the page setAdapter selected.
                    goToPage(currentIndex, subIndex);
                } else {
                    // A parent with exactly one child is removed like a plain question, without
                    // the empty-list check; with two or more children the parent stays and only
                    // ACTION_MULTIQUESTION_DELETE is broadcast.
                    if (questions.options.size() == 1) {
                        this.questions.remove(currentIndex);
                        showQuestions(this.questions);
                        goToPage(currentIndex, subIndex);
                    } else {
                        BroadcastUtils.sendBroadcast(
                                new Intent("com.cyvorio.wb.student.ACTION_MULTIQUESTION_DELETE"));
                    }
                }
                // Sent in both branches that don't finish, so listeners see the change once per
                // successful delete.
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.rc.action_errorquestion_detail_change");
                BroadcastUtils.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);

    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        // readArguments has to come before initViews, whose showQuestions and goToPage read
        // questions and currentPage.
        registerReceivers();
        readArguments();
        initViews(view);
        onQuestionsReady();
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_real_questionlist, null);
    }

    @Override
    public void onFail(int id, int index, ApiResult object) {
        super.onFail(id, index, object);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(changeReceiver);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // Any click from the popup closes it before the action runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switch (view.getId()) {
            case R.id.errorquestion_detail_correct:
                Bundle bundle = new Bundle();
                Fragment fragment = adapter.getItem(pager.getCurrentItem());
                // Only a BaseQuestionFragment page opens ReportWrongFragment with its question id;
                // the report event is logged for every correct click.
                if (fragment instanceof BaseQuestionFragment) {
                    BaseQuestionFragment fg = (BaseQuestionFragment) fragment;
                    bundle.putString("question_id", fg.loadQuestion().id);
                    showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment
                            .class.getName(),
                            bundle));
                }
                EventLogger.logEvent("b_homework_report", null);
                break;

            case R.id.errorquestion_detail_delete:
                // An open dialog is dismissed before a new confirmation dialog replaces it;
                // DetailDialogListener receives the user's choice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = DialogHelper.createMessageDialog(getActivity(), "提示", "删除", "取消",
                        "请问是否删除本小题?", new DetailDialogListener(this));
                dialog.show();
                break;

            case R.id.errorquestion_detail_doodle:
                // The scratch pad is opened without arguments.
                BaseSubFragment scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(), ScratchFragment.class.getName());
                showFragment(scratchFragment);
                break;
        }
    }
}
