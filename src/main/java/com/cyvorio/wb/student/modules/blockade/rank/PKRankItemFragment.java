/*
 * Base list page for the per-hurdle PK ranking. It shows a header row with the student's name and
 * win/loss count above a FriendAdapter list, with swipe-to-refresh. Subclasses supply onProcess.
 * This class resolves the hurdle id from the arguments, starts the first load, renders each result
 * and handles failures. It also listens for user-info-change broadcasts and for round results from
 * the integral service; both are registered while the view is built and removed on destroy.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.modules.blockade.adapter.FriendAdapter;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultListener;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultProvider;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class PKRankItemFragment extends BaseUIFragment {

    private TextView nameText;
    private TextView scoreText;
    private TextView rankLabel;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;

    private Hurdle hurdleInfo;
    private View headerView;

    private RoundResultProvider integralService;
    /**
     * Resolved in onCreateViewImpl from a Hurdle stored under hurdle_info, or from the hurdle_id
     * string when no Hurdle is present; passed to every load.
     */
    String hurdleId;

    FriendAdapter rankAdapter;


    private RoundResultListener integralListener = new PKIntegralListener(this);

    private BroadcastReceiver userInfoReceiver = new PKRankReceiver(this);

    @Override
    public void onPreAction(int i, int j) {
        if (!refreshLayout.isRefreshing()) {
            super.onPreAction(i, j);
        }
    }

    @Override
    public void onGet(int i, int j, ApiResult result) {
        super.onGet(i, j, result);
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
            listView.setAdapter(rankAdapter);
        }
        refreshLayout.setRefreshing(false);
        RankListInfo rankListInfo = (RankListInfo) result;
        // For example, a win count of 3 and a lose count of 2 produce 3 and 2, each followed by
        // its literal label.
        scoreText.setText(rankListInfo.self.win + "胜" + rankListInfo.self.lose + "负");
        // An empty ranks list shows the empty-state footer at an offset of 55 and does not reveal
        // the name; setItems still runs with the empty list.
        if (rankListInfo.ranks.size() == 0) {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.ic_empty, "暂时无人上榜", null, null, null, 55, null);
        } else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(rankListInfo.self.userName);
            rankLabel.setText("排名");
        }
        rankAdapter.setItems(rankListInfo.ranks);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setAnimationType(1);
        // Fetched here, before onCreateViewImpl adds integralListener to this service's
        // dispatcher.
        integralService = (RoundResultProvider) getActivity().getSystemService("com.cyvorio.wb_student_integral");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        rankAdapter = new FriendAdapter(getActivity());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_f0850f));
        refreshLayout.setOnRefreshListener(new PKRefreshListener(this));
        // First load uses type 1 and the hurdle id that onCreateViewImpl resolved;
        // PKRefreshListener later reloads with type 2.
        loadDefaultData(1, hurdleId);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The arguments must be non-null, because both branches read from them.
        hurdleInfo = (Hurdle) getArguments().getSerializable("hurdle_info");
        if (hurdleInfo != null) {
            hurdleId = hurdleInfo.hurdleId;
        } else {
            hurdleId = getArguments().getString("hurdle_id");
        }
        IntentFilter filter = new IntentFilter("com.cyvorio.rc.action_userinfochange");
        // Paired with the unregister in onDestroyImpl.
        BroadcastUtils.registerReceiver(userInfoReceiver, filter);
        View rootView = View.inflate(getActivity(), R.layout.layout_pull_refresh_listview_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.listview);

        headerView = View.inflate(getActivity(), R.layout.layout_rank_item_header, null);
        nameText = (TextView) headerView.findViewById(R.id.rank_name);
        rankLabel = (TextView) headerView.findViewById(R.id.rank_order_label);
        scoreText = (TextView) headerView.findViewById(R.id.rank_friend_score);

        integralService.getDispatcher().addListener(integralListener);
        return rootView;
    }

    @Override
    public void onFail(int i, int j, ApiResult result) {
        super.onFail(i, j, result);
        // Whatever the failure, the swipe spinner stops and the page loading view is hidden.
        refreshLayout.setRefreshing(false);
        ((BlockadePageHelper) getUIFragmentHelper()).getLoadingView().setVisibility(View.GONE);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(userInfoReceiver);
        // Guards against getSystemService having returned null.
        if (integralService != null) {
            integralService.getDispatcher().removeListener(integralListener);
        }
    }
}
