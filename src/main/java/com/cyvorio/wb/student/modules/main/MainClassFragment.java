/*
 * Shows the user's class groups, loading them in two network passes and displaying what is stored
 * in HomeClassTable rather than the response itself. onViewCreatedImpl registers a homework-change
 * receiver, a chat notice listener and a content observer on the class table, then starts action 1
 * (typeRefresh). onProcess requests the class list and, when the response is available, replaces
 * the table contents. onGet reloads rows from the table and, after action 1 or 0, chains action 2
 * (typeLoad) through a different request call. Success or failure of the first pass leads to the
 * second, and only the second logs r_class_get.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.ClassListResponse;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.modules.classgroup.callback.ClassItemAdapter;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班群页面
 */
public class MainClassFragment extends BaseUIFragment {

    /**
     * 班级list请求参数
     */
    private final int typeRefresh = 1;

    /**
     * 班级list加载参数
     */
    private final int typeLoad = 2;

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    ClassItemAdapter classAdapter;
    Dialog dialog;
    LinearLayout contentLayout;
    /** 作业变化广播 */
    private BroadcastReceiver receiver = new HomeworkChangeReceiver(this);

    /**
     * Looked up in initChatService; its dispatcher holds messageListener until onDestroyViewImpl.
     */
    private MessageService emChatService;

    private AdapterView.OnItemClickListener itemClickListener = new ClassItemClickListener(this);

    /**
     * Watches the class table's notify Uri from initViews until onDestroyViewImpl.
     */
    private ContentObserver contentObserver = new ClassContentObserver(this, null);

    private NoticeListener messageListener = new ClassMessageListener(this);

    private void registerHomeworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        BroadcastUtils.registerReceiver(receiver, intentFilter);
    }

    /**
     * 初始化对象
     */
    private void initChatService() {
        showLoading(false);

        // The application context must provide a MessageService under this name; its dispatcher is
        // used on the next line.
        emChatService = (MessageService) BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice");

        emChatService.getDispatcher().addNoticeListener(messageListener);
    }

    private void requestClassList() {
        loadData(typeRefresh, 1);
    }

    /**
     * 初始化view
     * @param view
     */
    private void initViews(View view) {
        getTitleBar().setTitle("班群");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(true);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.option_add, new ClassJoinAnimatedClickListener(this));

        contentLayout = (LinearLayout) view.findViewById(R.id.class_empty_layout);
        view.findViewById(R.id.class_join_btn).setOnClickListener(new ClassJoinClickListener(this));
        view.findViewById(R.id.class_info_btn).setOnClickListener(new ClassGroupInfoClickListener(this));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.theme_blue_normal));
        refreshLayout.setOnRefreshListener(new ClassRefreshListener(this));
        listView = (ListView) view.findViewById(R.id.list_view);
        classAdapter = new ClassItemAdapter(getActivity());
        listView.setOnItemClickListener(itemClickListener);
        // notifyForDescendants is false, so only changes notified on this exact table Uri reach
        // contentObserver.
        BaseApp.getAppContext().getContentResolver().registerContentObserver(HomeClassTable.getNotifyUri("HOME_CLASS_TABLE"), false,
                contentObserver);
        refreshLayout.setRefreshing(false);
    }

    final void loadClassListFromDb() {
        HomeClassTable homeClassTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
        // The whole table is read on the calling thread, and the rows are handed to
        // ClassListUpdateRunnable through TaskRunner.post.
        List classList = homeClassTable.queryAll();
        TaskRunner.post(new ClassListUpdateRunnable(this, classList));
    }

    @Override
    public ApiResult onProcess(int actionType, int resultType, Object... objects) {
        String url = ApiUrls.getClassListUrl();
        ClassListResponse response = null;
        // Action 1 uses fetch and every other action uses get with -1L; both parse into
        // ClassListResponse.
        if (actionType == typeRefresh) {
            response = (ClassListResponse) new ApiRequester().fetch(url, new ClassListResponse());
        } else {
            response = (ClassListResponse) new ApiRequester().get(url, new ClassListResponse(), -1L);
        }
        // Only an available response overwrites the table through replaceAll. Otherwise the stored
        // classes stay as they were, so the list read back from the database is the last one
        // saved.
        if (response.isAvailable()) {
            ((HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class)).replaceAll(response.classList);
        }
        return response;
    }

    @Override
    public void onPreAction(int actionType, int resultType) {
        // The page loading view appears only when no pull-to-refresh is running; the null check
        // covers requests made before initViews.
        if (null != refreshLayout && !refreshLayout.isRefreshing()) {
            ((BlockadePageHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        }
    }

    @Override
    public void onGet(int actionType, int resultType, ApiResult bqResult) {
        super.onGet(actionType, resultType, bqResult);
        refreshLayout.setRefreshing(false);
        // The list is always rebuilt from the table, which onProcess updated on success just
        // before.
        loadClassListFromDb();
        // Action 1 (or 0) chains into typeLoad and restarts the spinner, so one refresh makes two
        // requests: fetch, then get.
        if (actionType == typeRefresh || actionType == 0) {
            refreshLayout.setRefreshing(true);
            loadData(typeLoad, 1);
        } else if (actionType == typeLoad) {
            // Success is logged only after the second pass.
            Map<String, String> map = new HashMap<>();
            map.put("result", "success");
            EventLogger.logEvent("r_class_get", map);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        registerHomeworkReceiver();
        initChatService();
        initViews(view);
        requestClassList();
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View tempView = View.inflate(getActivity(), R.layout.frag_master_class_list, null);
        return tempView;
    }

    @Override
    public void onFail(int actionType, int resultType, ApiResult bqResult) {
        // A failed first pass still moves on to the second. Only a failure there reaches the base
        // error handling, stops the spinner and logs "fail".
        if (actionType == typeRefresh || actionType == 0) {
            refreshLayout.setRefreshing(true);
            loadData(typeLoad, 1);
        } else {
            super.onFail(actionType, resultType, bqResult);
            refreshLayout.setRefreshing(false);
            Map<String, String> map = new HashMap<>();
            map.put("result", "fail");
            EventLogger.logEvent("r_class_get", map);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Releases what onViewCreatedImpl and initViews registered (observer, receiver and notice
        // listener) when the view is destroyed, not the fragment.
        BaseApp.getAppContext().getContentResolver().unregisterContentObserver(contentObserver);
        BroadcastUtils.unregisterReceiver(receiver);
        emChatService.getDispatcher().removeNoticeListener(messageListener);
    }
}
