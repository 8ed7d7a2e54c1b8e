/*
 * Shows the student's wrong-question catalog as a list of subjects, fetched from the server as
 * request type 1 and bound to ErrorSubjectItemBinder. A non-empty result fills the list and sends
 * two local broadcasts: one with the redo count, and one carrying the whole catalog so that other
 * screens can refresh. An empty result reads the local class table instead and hands it to
 * UpdateEmptyStateRunnable. A content observer on the class table and a local receiver for three
 * actions are registered when the view is created and removed in onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.NetworkUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.SubjectHomeworkListInfo;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionFragment extends BaseUIFragment {
    static final String TAG = ErrorQuestionFragment.class.getSimpleName();

    private ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    ErrorSubjectItemBinder adapter;
    View emptyView;

    /**
     * Stays true until the first type-1 result arrives, so only the initial load goes through the
     * base pre-action; later refreshes skip it.
     */
    private boolean firstLoad = true;

    private View.OnClickListener clickListener = new ClassActionClickListener(this);

    private ContentObserver observer = new ErrorQuestionObserver(this, null);

    private BroadcastReceiver changeReceiver = new ErrorQuestionChangeReceiver(this);

    /**
     * Queries every row of the class table on the calling thread, then passes the rows to
     * UpdateEmptyStateRunnable through TaskRunner.post, so the empty-state view can depend on
     * whether the student has any class.
     */
    private void loadLocalList() {
        HomeClassTable classTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
        List list = classTable.queryAll();
        TaskRunner.post(new UpdateEmptyStateRunnable(this, list));
    }

    @Override
    public ApiResult onProcess(int type, int page, Object... objects) {
        // Type 1 is the only request this fragment builds: a GET of the catalog URL parsed into a
        // SubjectHomeworkListInfo. Any other type goes to the base class.
        if (type == 1) {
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
        // The base pre-action runs only while firstLoad is set, which keeps pull-to-refresh
        // reloads from repeating the first-load handling.
        if (firstLoad) {
            super.onPreAction(type, page);
        }
    }

    @Override
    public void onGet(int type, int page, ApiResult result) {
        super.onGet(type, page, result);
        // The spinner is stopped for every result type before the branches below, so a refresh
        // never stays spinning after a reply.
        swipeRefreshLayout.setRefreshing(false);
        if (type == 1) {
            SubjectHomeworkListInfo data = (SubjectHomeworkListInfo) result;
            List items = data.items;
            // No subjects in the catalog: the empty state is decided from the local class table
            // rather than from the server reply.
            if (items.size() == 0) {
                // 显示EmptyView
                loadLocalList();
                EventLogger.logEvent("l_empty_error_question_tab", null);
            } else {
                emptyView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // 通知作业未读数量
                Intent intent = new Intent();
                intent.setAction("com.cyvorio.wb.student.ACTION_ERROR_QEUSTION_UNREAD");
                // totalRedoCount from the same reply goes out as the unread count, so the badge
                // and the list always come from one response.
                intent.putExtra("HOMEWORK_LIST_COUNT", data.totalRedoCount);
                BroadcastUtils.sendLocalBroadcast(intent);

                // 更新整个错题集的各个科目的错题状态
                Intent refreshIntent = new Intent();
                refreshIntent.setAction("com.cyvorio.wb.student.ACTION_REFRESH_ERROR_QUESTION_CATEGORY");
                refreshIntent.putExtra("ERROR_QUESTION_INFO", data);
                BroadcastUtils.sendLocalBroadcast(refreshIntent);

            }

            // Cleared only after a type-1 reply, so a failed first request keeps the first-load
            // pre-action for the retry.
            firstLoad = false;
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setAnimationType(FragmentAnimation.ANIM_NONE);
        setTitleStyle(1);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        // Registered before the views are looked up and paired with the unregister in
        // onDestroyImpl; a second view creation without a destroy would register the same observer
        // again.
        BaseApp.getAppContext().getContentResolver().registerContentObserver(HomeClassTable.getNotifyUri("HOME_CLASS_TABLE"), false, observer);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.rc.action_errorquestion_list_change");
        filter.addAction("com.cyvorio.rc.action_classinfochange");
        filter.addAction("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS");
        BroadcastUtils.registerLocalReceiver(changeReceiver, filter);

        emptyView = view.findViewById(R.id.rl_work_empty_root);
        emptyView.setVisibility(View.GONE);

        View btnCreateClassAction = view.findViewById(R.id.btn_create_class_action);
        btnCreateClassAction.setOnClickListener(clickListener);
        View btnJoinClassAction = view.findViewById(R.id.btn_join_class_action);
        btnJoinClassAction.setOnClickListener(clickListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(this.getActivity().getResources().
                getColor(R.color.color_f_blue_a));

        swipeRefreshLayout.setOnRefreshListener(new ErrorQuestionRefreshListener(this));

        listView = (ListView) view.findViewById(R.id.lv_class_list_content);
        // The adapter starts with an empty list and is attached before loadData runs, because
        // onGet writes into the adapter directly.
        adapter = new ErrorSubjectItemBinder(this);
        adapter.setItems(new ArrayList());
        listView.setAdapter(adapter);

        // The first catalog request is issued last, once every view that onGet and onFail touch
        // has been assigned.
        loadData(1, 1);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.activity_work_homework_fragment, null);
    }

    @Override
    public void onFail(int type, int page, ApiResult result) {
        super.onFail(type, page, result);
        swipeRefreshLayout.setRefreshing(false);
        // With a connection the footer shows a generic failure text; without one it shows the
        // network error and becomes tappable through ReloadClickListener.
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("数据获取失败");
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showNetworkError();
            ((BlockadePageHelper) getUIFragmentHelper()).
                    getFooterWidget().setOnClickListener(new ReloadClickListener(this));
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Undoes both registrations made in onViewCreatedImpl, so the observer and the receiver no
        // longer reach this fragment after it is destroyed.
        BaseApp.getAppContext().getContentResolver().unregisterContentObserver(observer);
        BroadcastUtils.unregisterLocalReceiver(changeReceiver);
    }
}
