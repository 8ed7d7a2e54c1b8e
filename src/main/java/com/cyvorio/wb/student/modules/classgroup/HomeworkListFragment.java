/*
 * Shows one class's homework as a paged, pull-to-refresh list grouped under month headers, with a
 * header of the student's rates taken from the fragment arguments. After the view is built,
 * requestHomeworks starts a load: onProcess fetches a page from the server and merges it into the
 * local HomeworkTable, then onGet renders it, while onFail falls back to rows already stored in
 * that table. showHomeworks rebuilds the adapter rows and footer text, and broadcasts whether the
 * list is empty. The fragment listens for two broadcast actions and for EventBus refresh events
 * until onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.HomeworkListResponse;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkListItem;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkTodoAdapter;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.event.HomeworkRefreshEvent;
import com.cyvorio.wb.student.widgets.LySwipeToRefreshLayout;
import com.cyvorio.wb.student.widgets.PinnedSectionListView;
import com.cyvorio.wb.student.widgets.ScrollCompleteListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeworkListFragment extends BaseUIFragment {

    /**
     * Its classId keys both the server request and the local fallback query, and its subjectCode
     * is passed to any homework opened from the list.
     */
    private ClassInfo classItem;
    /**
     * These header stats are read from the arguments once in onCreateViewImpl; later updates
     * arrive as ready-made strings through HomeworkRefreshEvent.
     */
    private Double plusRate;
    private String sequenceCount;
    private Double rightRate;
    private String finishedQuestions;

    /**
     * Holds the last successful server response; onFail checks it for null to choose between
     * keeping the current content and the base class's failure handling.
     */
    HomeworkListResponse homeworkResult;

    private View headerView;
    private View footerView;
    private RelativeLayout loadingView;
    private LinearLayout emptyView;
    private TextView rightRateUnitView;
    private LinearLayout plusRateContainer;

    LySwipeToRefreshLayout refreshLayout;
    private PinnedSectionListView listView;
    HomeworkTodoAdapter adapter;
    /**
     * Paging state: loadingMore chooses between appending a page and replacing the list, and
     * showHomeworks sets hasMoreData from the page size.
     */
    int pageIndex = 1;
    boolean loadingMore = false;
    boolean hasMoreData = true;
    private boolean loadingVisible = false;
    /*是否第一次加载*/
    private boolean firstLoad = true;

    private TextView rightRateView;
    private TextView finishedQuestionsView;
    private TextView sequenceCountView;
    private TextView plusRateView;

    /**
     * listItems holds the adapter rows, with month headers (type 1) placed between homework rows
     * (type 0); homeworks holds only the HomeworkItem objects in the same order, for the paging
     * cursor and month comparison.
     */
    private List listItems = new ArrayList();
    private List homeworks = new ArrayList();
    /**
     * Optional receiver of each response's learnDataUrl, set through setHomeworkCallback; while it
     * is null the URL is ignored.
     */
    private StringCallback homeworkCallback;

    /**
     * Each listener is given this fragment so it can call back into its package-private members.
     */
    private AdapterView.OnItemClickListener itemClickListener = new HomeworkListItemClickListener(this);
    private ScrollCompleteListener scrollListener = new HomeworkListLoadMoreListener(this);
    private BroadcastReceiver refreshReceiver = new HomeworkListChangeReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        this.setSlideable(false);
        setTitleBarVisible(false); // a page inside the summary pager, under its title
        // Registration lets RefreshHomeWorkInfoEvent receive events; onDestroyImpl undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The arguments must carry classItem; a missing "plus" or "rightrate" reads as 0.0, which
        // hides the plus-rate row and shows "--" for the right rate.
        classItem = (ClassInfo)getArguments().getSerializable("classItem");
        plusRate = getArguments().getDouble("plus");
        sequenceCount = getArguments().getString("sequencecount");
        rightRate = getArguments().getDouble("rightrate");
        finishedQuestions = getArguments().getString("finishQuestions");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        filter.addAction("com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK");
        // HomeworkListChangeReceiver handles both actions; it is unregistered in onDestroyImpl,
        // not when the view is destroyed.
        BroadcastUtils.registerReceiver(refreshReceiver, filter);

        return View.inflate(getActivity(), R.layout.fragment_homework_list, null);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);

        initViews(contentView);
        // The first load after the view is built replaces the list and sends "0" as the cursor.
        loadingMore = false;
        requestHomeworks();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void setHomeworkCallback(StringCallback callback) {
        this.homeworkCallback = callback;
    }

    /**
     * Takes milliseconds; the "MM" pattern gives a two-digit month such as "03", and any
     * formatting exception leaves the header label empty.
     */
    private String formatMonth(long addTime) {
        String f = "";
        try {
            f = TimeFormatUtils.formatDate(new Date(addTime), "MM", Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    void requestHomeworks() {
        // "0" asks for the newest page; when loading more, the id of the last homework already
        // shown is the cursor, so homeworks must hold at least one item then.
        String lastHomeworkId = "0";
        if (loadingMore) {
            HomeworkItem lastItem = (HomeworkItem)homeworks.get(homeworks.size() - 1);
            lastHomeworkId = lastItem.homeworkId;
        }
        if (NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
            // When offline, no request is made and the network error view replaces the content.
            loadData(0, pageIndex, classItem.classId, lastHomeworkId);

        } else {
            getEmptyView().showNetworkError();
        }
    }

    void openHomework(HomeworkItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("student_id", CommonUtils.getCurrentUser().nickname);
        bundle.putString("class_id", classItem.classId);
        bundle.putString("homework_id", item.homeworkId);
        bundle.putInt("subject_code", classItem.subjectCode);
        // add_time and homework_time carry the same stored value unscaled, unlike the ×1000
        // applied for display in showHomeworks.
        bundle.putLong("add_time", item.addTime);
        bundle.putString("homework_title", item.sectionName);
        bundle.putLong("homework_time", item.addTime);
        /*作业未完成时才传入 end_time 参数*/
        if (item.isDo == 0) {
            bundle.putLong("end_time", item.endTime);
        }
        bundle.putInt("has_done", item.isDo);
        if (!TextUtils.isEmpty(item.cover)) {
            bundle.putString("activity_icon", item.cover);
        }
        /*作业未完成进入排名页面，作业已完成进入作业结果页面*/
        Class<?> cls = (item.isDo == 0) ? HomeworkRankFragment.class : HomeworkResultFragment.class;
        BaseSubFragment fragment = (BaseSubFragment)Fragment.instantiate(getActivity(), cls.getName(), bundle);
        showFragment(fragment);
    }

    private void showHomeworks(List homeworks) {
        showContent();
        if (loadingVisible) {
            loadingView.setVisibility(View.GONE);
            loadingVisible = false;
        }
        // A refresh or first load replaces both lists; a load-more appends after the existing
        // rows.
        if (!loadingMore) {
            this.homeworks.clear();
            listItems.clear();
        }
        // A page shorter than the requested size of 10 ends paging: 7 items show "没有更多了" and clear
        // hasMoreData, while exactly 10 keep the loading footer even if the next page turns out
        // empty.
        if (homeworks.size() < 10) {
            showNoMoreFooter();
            hasMoreData = false;
        } else {
            showLoadingFooter();
            hasMoreData = true;
        }
        // Seeding with the last existing item keeps month sections continuous across appended
        // pages, so a page that starts in the same month gets no second header.
        HomeworkItem last = null;
        if (this.homeworks.size() > 0) {
            last = (HomeworkItem) this.homeworks.get(this.homeworks.size() - 1);
        }
        for (int i = 0; i < homeworks.size(); ++i) {
            HomeworkItem homework = (HomeworkItem) homeworks.get(i);
            // addTime is in seconds, hence ×1000; a header is added before the very first item and
            // whenever monthsBetween from the previous item to this one is negative, otherwise the
            // item joins the previous section.
            if (last == null || TimeFormatUtils.monthsBetween(last.addTime * 1000L, homework.addTime * 1000L) < 0L) {
                listItems.add(new HomeworkListItem(1, formatMonth(homework.addTime * 1000L), null));
            }
            listItems.add(new HomeworkListItem(0, null, homework));
            this.homeworks.add(homework);
            last = homework;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        //广播作业列表是否为空
        Intent intent = new Intent();
        // Receivers get this action with a boolean extra saying whether the list has any rows.
        intent.setAction("ACTION_HOMEWORK_LIST_EMPTY");
        // An empty list swaps the refresh layout for the empty view.
        if (listItems.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            intent.putExtra("INTENT_EXTRA_KEY_HOMEWORK_LIST_EMPTY", true);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            intent.putExtra("INTENT_EXTRA_KEY_HOMEWORK_LIST_EMPTY", false);
        }
        BroadcastUtils.sendBroadcast(intent);

        // The adapter receives the same listItems instance on every call.
        adapter.setItems(listItems);
    }

    private void showLoadingFooter() {
        footerView.findViewById(R.id.rl_footer_loading).setVisibility(View.VISIBLE);
        ((TextView)footerView.findViewById(R.id.tv_footer_loading)).setText("正在加载");
    }

    void showNoMoreFooter() {
        footerView.findViewById(R.id.rl_footer_loading).setVisibility(View.GONE);
        ((TextView)footerView.findViewById(R.id.tv_footer_loading)).setText("没有更多了");
    }

    private void initViews(View view) {
        // The base class's loading screen stays until a response reaches showHomeworks, which
        // calls showContent.
        getLoadingView().showLoading();
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        refreshLayout = (LySwipeToRefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_main));
        refreshLayout.setOnRefreshListener(new HomeworkListRefreshListener(this));

        listView = (PinnedSectionListView)view.findViewById(R.id.lv_homework);
        listView.setShadowVisible(false);
        headerView = View.inflate(getActivity(), R.layout.header_homework_list_view, null);
        // Header and footer are added as non-selectable rows, and the header counts in the
        // positions that itemClickListener receives.
        listView.addHeaderView(headerView, null, false);
        footerView = View.inflate(getActivity(), R.layout.footerview_homework_list, null);
        listView.addFooterView(footerView, null, false);
        adapter = new HomeworkTodoAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setScrollCompleteListener(scrollListener);
        // The footer stays hidden until setFooterVisible(true) is called; showHomeworks only
        // changes what is inside it.
        setFooterVisible(false);

        //加星率大于0时才显示
        plusRateContainer = (LinearLayout) headerView.findViewById(R.id.ll_plus_rate_container);
        rightRateView = (TextView) headerView.findViewById(R.id.tv_homework_right_rate);
        rightRateUnitView = (TextView) headerView.findViewById(R.id.tv_homework_right_rate_unit);
        finishedQuestionsView = (TextView) headerView.findViewById(R.id.tv_homework_finish_questions);
        sequenceCountView = (TextView) headerView.findViewById(R.id.tv_homework_connect_true);
        plusRateView = (TextView) headerView.findViewById(R.id.tv_homework_plus_rate);
        // 正确率为0时显示--
        if (rightRate != 0) {
            //正确率
            StringBuilder mRightRate = new StringBuilder();
            mRightRate.append(rightRate);
            rightRateView.setText(HtmlUtils.toPercentString("" + mRightRate));
            rightRateUnitView.setVisibility(View.VISIBLE);
        } else {
            rightRateView.setText("--");
            rightRateUnitView.setVisibility(View.GONE);
        }
        //已做题目
        finishedQuestionsView.setText(finishedQuestions);
        //加星率
        if (plusRate > 0) {
            plusRateContainer.setVisibility(View.VISIBLE);
            //连对数量
            sequenceCountView.setText(sequenceCount);
            String mPlusRate = HtmlUtils.toPercentString("" + plusRate) + "%";
            plusRateView.setText(mPlusRate);
        } else {
            plusRateContainer.setVisibility(View.GONE);
        }

    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ApiResult onProcess(int what, int tag, Object... params) {
        // The first two request parameters go to getHomeworkListUrl with a page size of 10.
        String homeworkListUrl = ApiUrls.getHomeworkListUrl(params[0].toString(), params[1].toString(), 10);
        ApiRequester requester = new ApiRequester();
        HomeworkListResponse result = (HomeworkListResponse)requester.get(homeworkListUrl, new HomeworkListResponse(), -1L);
        HomeworkTable homeworkTable = (HomeworkTable)ServiceManager.getInstance().getService(HomeworkTable.class);
        // Each fetched page is stored before returning, so onFail can serve it later from the
        // table.
        homeworkTable.mergeAll(result.homeworkList);
        return result;
    }

    @Override
    public void onPreAction(int what, int tag) {
        // Only the first load that is not paging uses the full-screen loader; refreshes rely on
        // the swipe indicator and pages on the footer.
        if (!loadingMore && firstLoad) {
            getLoadingView().showLoading();
        }
        if (loadingVisible) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGet(int what, int tag, ApiResult result) {
        super.onGet(what, tag, result);
        // Cleared on success or failure, so later loads skip the full-screen loader.
        firstLoad = false;
        homeworkResult = (HomeworkListResponse)result;
        if (homeworkCallback != null) {
            homeworkCallback.onTextSubmit(homeworkResult.learnDataUrl);
        }
        showHomeworks(homeworkResult.homeworkList);

        Map<String, String> param = new HashMap<>();
        param.put("result", "success");
        EventLogger.logEvent("r_homework_list_get", param);
    }

    @Override
    public void onFail(int what, int tag, ApiResult result) {
        firstLoad = false;
        // If earlier server data exists, the current content stays; otherwise the base class
        // handles how the failure is shown.
        if (homeworkResult != null) {
            showContent();
        }
        else {
            super.onFail(what, tag, result);
        }
        HomeworkTable homeworkTable = (HomeworkTable)ServiceManager.getInstance().getService(HomeworkTable.class);
        // Reads 20 stored rows at offset (pageIndex - 1) × 20, so page 1 reads rows 0–19; fewer
        // than 10 rows mark the list as having no more.
        List homeworks = homeworkTable.findByClassId(classItem.classId, (pageIndex - 1) * 20, 20);
        showHomeworks(homeworks);

        Map<String, String> param = new HashMap<>();
        param.put("result", "fail");
        EventLogger.logEvent("r_homework_list_get", param);
    }

    /**
     * 刷新事件
     */
    @Subscribe
    public void RefreshHomeWorkInfoEvent(HomeworkRefreshEvent event) {
        // The header fields take the event's strings as they are, without the percent formatting
        // or zero checks used in initViews, and then the list reloads with code 2.
        plusRateView.setText(event.plusRate);
        finishedQuestionsView.setText(event.finishedQuestions);
        rightRateView.setText(event.rightRate);
        sequenceCountView.setText(event.sequenceCount);

        loadDefaultData(2, new Object[0]);
    }
}
