/*
 * Shows a swipe-to-refresh list of hurdle entries for one subject, where the subject comes from
 * the Hurdle passed in the arguments. loadData chooses a request type from whether the adapter
 * already has rows, then hands subjectId, a page size and publisherId to loadDefaultData.
 * onProcess turns those three strings into the main-page URL and fetches a HurdleListResult. onGet
 * tags each hurdle with the subject's background, fills the adapter, and passes any summary to the
 * SyncController and out as a broadcast. onFail swaps in a one-row placeholder, and a receiver
 * listens for mission and textbook changes from view creation until destroy.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.HurdleListResult;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.assign.AssignSelectPublisherFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战主界面
 */
public class BlockadeFragment extends BaseUIFragment {
    private SwipeRefreshLayout refreshLayout;

    private ListView listView;
    private View footerView;
    private TextView emptyText;

    BlockadeGradeAdapter adapter;

    /**
     * Registered for the mission-change and textbook-change actions in onViewCreatedImpl and
     * unregistered in onDestroyImpl.
     */
    private BroadcastReceiver refreshReceiver = new BlockadeReceiver(BlockadeFragment.this);

    /**
     * onGet stores each non-null summary from a response here.
     */
    private SyncController manualService;

    /**
     * When true, the next switch to visible in onStateChanged runs loadData once and clears it.
     */
    private boolean pendingLoad;

    /**
     * Rewritten on every loadData call: seeded from the current user's age field, then snapped by
     * choosePageSize to 20 or 30.
     */
    int pageSize;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setTitleStyle(1);
        setAnimationType(FragmentAnimation.ANIM_NONE);

        // The cast requires the host activity to return a SyncController for this custom service
        // name.
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        // The arguments must carry a Hurdle under this key. Its subject number, turned into a
        // decimal string, becomes subjectId, which onGet later parses back with Integer.parseInt.
        teachingInfo = (Hurdle) getArguments().getSerializable("bundle_main_blockade_teaching");

        subjectId = teachingInfo.subject + "";
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_blockade, null);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) contentView
                .findViewById(R.id.blockade_swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_primary));
        refreshLayout.setOnRefreshListener(new BlockadeRefreshListener(BlockadeFragment.this));


        listView = (ListView) contentView
                .findViewById(R.id.blockade_list_view);
        // The inflated layout becomes a list header. Its loading anchor is the clickable
        // footerView, and its text view is the emptyText that onFail fills.
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_list2, null);
        footerView = emptyView.findViewById(R.id.layout_loading_archor);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_loading);
        footerView.setOnClickListener(new BlockadeClickListener(BlockadeFragment.this));
        // The header is added before setAdapter, which ListView requires on older platform
        // versions; the adapter's own getCount, read by loadData, does not include it.
        listView.addHeaderView(emptyView);
        adapter = new BlockadeGradeAdapter(BlockadeFragment.this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.rc.action_missionchange");
        intentFilter.addAction("com.cyvorio.rc.action_textbookchange");
        BroadcastUtils.registerReceiver(refreshReceiver, intentFilter);
        // The first load starts only after the adapter exists, because loadData reads its row
        // count to choose the request type.
        initLayout();
        loadData();
    }

    private void initLayout() {
    }


    @Override
    public void onStateChanged(boolean isVisible) {
        super.onStateChanged(isVisible);
        // Runs a deferred load only when becoming visible, and clears the flag afterwards so later
        // visibility changes do not reload.
        if (isVisible && pendingLoad) {
            loadData();
            pendingLoad = false;
        }
    }


    String emptyMessage;
    String subjectId;

    private Hurdle teachingInfo;

    private AdapterView.OnItemClickListener itemClickListener = new BlockadeGradeItemClickListener(BlockadeFragment.this);

    /**
     * publisherId must hold a decimal integer string, or Integer.parseInt throws
     * NumberFormatException; teachingInfo and subjectId are passed on as they are.
     */
    private void openPublisherSelect() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_main_blockade_teaching", teachingInfo);
        bundle.putInt("bundle_main_blockade_publisher_id", Integer.parseInt(publisherId));
        bundle.putString("bundle_main_blockade_subject", subjectId);
        AssignSelectPublisherFragment fragment = (AssignSelectPublisherFragment)
                Fragment.instantiate(getActivity(),
                        AssignSelectPublisherFragment.class.getName(),
                        bundle);
        showFragment(fragment);
    }

    /**
     * Does not call the superclass. It replaces response with a one-row result, re-attaches the
     * adapter, shows emptyMessage only when it is non-empty, stops the spinner and hides the page
     * helper's loading view; the cast requires the UI helper to be a BlockadePageHelper.
     */
    @Override
    public void onFail(int actionType, int errorCode, ApiResult errorResult, Object... arrayList) {

        // a single placeholder item lets the adapter show the empty state
        response = new HurdleListResult();
        List<Hurdle> hurdles = new ArrayList<>();
        Hurdle hurdle = new Hurdle();
        hurdle.hurdleId = "empty";
        hurdles.add(hurdle);
        response.hurdles = hurdles;

        adapter.setItems(response.hurdles);
        listView.setAdapter(adapter);

        if (!TextUtils.isEmpty(emptyMessage)) {
            emptyText.setText(emptyMessage);
        }


        refreshLayout.setRefreshing(false);
        BlockadePageHelper pageHelper = (BlockadePageHelper) getUIFragmentHelper();
        pageHelper.getLoadingView().setVisibility(View.GONE);
    }

    /**
     * Holds the latest result, either from onGet or the placeholder built in onFail.
     */
    HurdleListResult response;

    @Override
    public void onPreAction(int type, int itemType) {
        // Null until onViewCreatedImpl runs, so a request that starts before the view exists skips
        // the spinner.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Any value below 20 becomes 20 and any other value becomes 30; for example 12 gives 20 and 25
     * gives 30, so only these two sizes reach the request.
     */
    public void choosePageSize() {
        if (pageSize < 20) {
            pageSize = 20;
        } else {
            pageSize = 30;
        }
    }

    /**
     * Third request argument: onProcess reads it as a String and openPublisherSelect parses it as
     * an int.
     */
    String publisherId;

    /**
     * Uses request type 2 when the adapter already has rows and type 1 otherwise. For example, a
     * user age of 15 becomes page size 20 and is sent as "20". The three strings arrive in
     * onProcess as arrayList[0], [1] and [2].
     */
    final void loadData() {
        pageSize = CommonUtils.getCurrentUser().age;
        choosePageSize();
        if (adapter != null && adapter.getCount() > 0) {
            loadDefaultData(2, subjectId, pageSize + "", publisherId);
        } else {
            loadDefaultData(1, subjectId, pageSize + "", publisherId);
        }
    }

    @Override
    public ApiResult onProcess(int type, int itemType, Object... arrayList) {
        super.onProcess(type, itemType, arrayList);
        // The argument order must match loadData: subject id, page size string, publisher id.
        String url = ApiUrls.getHurdleMainPageUrl((String) arrayList[0], (String) arrayList[1], (String) arrayList[2]);
        return new ApiRequester().get(url, new HurdleListResult(), -1);
    }

    @Override
    public void onGet(int type, int itemType, ApiResult result, Object... arrayList) {
        super.onGet(type, itemType, result, arrayList);
        refreshLayout.setRefreshing(false);
        response = (HurdleListResult) result;
        // Every hurdle gets the same icon, derived from subjectId, and the response must contain a
        // non-null hurdles list.
        for (int i = 0; i < response.hurdles.size(); i++) {
            Hurdle hurdle = (Hurdle) response.hurdles.get(i);
            hurdle.subjectIcon = (SubjectUtils.getSubjectBackground(Integer.parseInt(subjectId)));
        }
        adapter.setItems(response.hurdles);
        // Re-attaching the adapter and then notifying it both redraw the list from the new items.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The summary is optional. When present, it updates the shared SyncController and its
        // unreceived-energy count is broadcast under the MESSAGE_UNREAD_ENERGY_COUNT extra; when
        // absent, neither happens.
        if (response.summary != null) {
            manualService.setSyncData(response.summary);
            Intent intent = new Intent();
            intent.setAction("com.cyvorio.wb.student.ACTION_SUBMIT_MESSAGE_UNREAD_ENERGY");
            intent.putExtra("MESSAGE_UNREAD_ENERGY_COUNT", response.summary.unReceivedEnergy);
            BroadcastUtils.sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Releases the receiver registered in onViewCreatedImpl.
        if (refreshReceiver != null) {
            BroadcastUtils.unregisterReceiver(refreshReceiver);
        }
    }
}
