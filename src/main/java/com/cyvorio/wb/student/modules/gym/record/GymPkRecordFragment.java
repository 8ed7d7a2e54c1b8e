/*
 * Shows the user's gym battle records in a pull-to-refresh list. The list and refresh layout are
 * captured when the view is inflated, then the header, adapter and refresh listener are set up,
 * and a first load is posted 200 ms later through a separate loader object. Each load fetches the
 * record URL. Success stops the spinner and either fills the adapter or shows an empty-state
 * footer; failure only stops the spinner.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymPkRecordResult;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

/**
 * 健身房 对战记录
 */
public class GymPkRecordFragment extends BaseUIFragment{
    private ListView listView;
    private GymPkRecordAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_gym_pk_record, null);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        listView = (ListView) view.findViewById(R.id.listview);

        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().showBackButton();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(getActivity().getResources().getString(R.string.gym_pk_record));

        // The adapter is created here rather than in onCreateViewImpl, but it relies on listView,
        // which onCreateViewImpl has already set by the time this runs.
        adapter = new GymPkRecordAdapter(getActivity());
        listView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        refreshLayout.setOnRefreshListener(new GymPkRefreshListener(this));

        // The first load is not started inline but posted 200 ms later through a runnable that
        // holds this fragment.
        TaskRunner.postDelayed(new GymPkDelayedLoader(this), 200);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }

    @Override
    public void onPreAction(int id, int type) {
        // The base pre-request handling only runs when the swipe spinner is not already showing,
        // so a load started by a pull skips it.
        if (!refreshLayout.isRefreshing()) {
            super.onPreAction(id, type);
        }
    }

    @Override
    public ApiResult onProcess(int id, int type, Object... params) {
        // The id, type and params are ignored, so every load of this fragment fetches the same
        // record list.
        String requestUrl = GymApiUrls.getPkRecordUrl();
        return new ApiRequester().fetch(requestUrl, new GymPkRecordResult());
    }

    @Override
    public void onGet(int requestId, int taskId, ApiResult result, Object... params) {
        super.onGet(requestId, taskId, result, params);
        GymPkRecordResult rankRecordList = (GymPkRecordResult) result;
        // The spinner is stopped before rendering, so it also clears when the result turns out to
        // be empty.
        refreshLayout.setRefreshing(false);
        showRecords(rankRecordList);
    }

    private void showRecords(GymPkRecordResult recordList) {
        // A null result, a null record list and an empty list all take this branch; the adapter is
        // not cleared, so any items it already had stay in place.
        if (recordList == null || recordList.records == null || recordList.records.size() == 0) {
            String tip = "暂无对战记录";
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.empty_class, tip, null, null, null, 0, null);
        } else {
            adapter.setItems(recordList.records);
        }
    }

    @Override
    public void onFail(int requestId, int taskId, ApiResult result, Object... params) {
        super.onFail(requestId, taskId, result, params);
        // Stopping the spinner here keeps a failed pull-to-refresh from leaving it spinning.
        refreshLayout.setRefreshing(false);
    }
}
