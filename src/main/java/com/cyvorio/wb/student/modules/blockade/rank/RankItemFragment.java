/*
 * Base list page for the overall ranking tabs. It shows a header row with the student's name and
 * score above a FriendRankAdapter list, with swipe-to-refresh. Subclasses supply onProcess and may
 * extend onGet and onFail. This class starts the first load, renders each result and handles
 * failures. It registers for user-info-change broadcasts and for round results from the integral
 * service when the view is built, and removes both on destroy.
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
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.modules.blockade.adapter.FriendRankAdapter;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultListener;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultProvider;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class RankItemFragment extends BaseUIFragment {

    private TextView nameText;
    private TextView scoreText;
    private TextView rankLabel;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;

    private View headerView;

    FriendRankAdapter rankAdapter;

    private RoundResultProvider integralService;

    private RoundResultListener integralListener = new RankItemDataCallback(this);

    private BroadcastReceiver userInfoReceiver = new RankItemReceiver(this);

    @Override
    public void onPreAction(int i, int j) {
        if (!refreshLayout.isRefreshing()) {
            super.onPreAction(i, j);
        }
    }

    @Override
    public void onGet(int i, int j, ApiResult result) {
        super.onGet(i, j, result);
        // The header is added once, before setAdapter, as older ListView versions require; later
        // results reuse the same header and adapter.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
            listView.setAdapter(rankAdapter);
        }
        refreshLayout.setRefreshing(false);
        RankListInfo rankListInfo = (RankListInfo) result;
        scoreText.setText(rankListInfo.self.score + "");
        // An empty list shows the empty footer at an offset of 55 and does not reveal the name;
        // the adapter still receives the empty list.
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
        // Must run before onCreateViewImpl, which adds integralListener to this service's
        // dispatcher.
        integralService = (RoundResultProvider) getActivity().getSystemService("com.cyvorio.wb_student_integral");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        rankAdapter = new FriendRankAdapter(getActivity());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_f0850f));
        refreshLayout.setOnRefreshListener(new RankItemRefreshListener(this));
        // First load uses type 1; each subclass's onProcess decides what is fetched.
        loadDefaultData(1);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter("com.cyvorio.rc.action_userinfochange");
        // Paired with the unregister in onDestroyImpl.
        BroadcastUtils.registerReceiver(userInfoReceiver, filter);
        View rootView = View.inflate(getActivity(), R.layout.layout_pull_refresh_listview_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.listview);

        // These header views are inflated here but attached to the list only on the first
        // successful result.
        headerView = View.inflate(getActivity(), R.layout.item_friend_header, null);
        nameText = (TextView) headerView.findViewById(R.id.rank_name);
        rankLabel = (TextView) headerView.findViewById(R.id.rank_order_label);
        scoreText = (TextView) headerView.findViewById(R.id.rank_hurdle_score);

        integralService.getDispatcher().addListener(integralListener);
        return rootView;
    }

    @Override
    public void onFail(int i, int j, ApiResult result) {
        // The superclass onFail is not called here. It only stops the spinner and hides the
        // loading view, and leaves error footers to subclasses such as ClassmateRankFragment and
        // SchoolRankFragment.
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
