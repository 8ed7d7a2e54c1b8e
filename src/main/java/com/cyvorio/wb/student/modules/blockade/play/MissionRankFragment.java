/*
 * Shows the top ranks for one hurdle. The Hurdle passed under hurdle_info gives the page title,
 * and the load started in onViewCreatedImpl requests ranks by its hurdleId. onGet then fills the
 * header title, the avatar and the list adapter from the RankListInfo.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.adapter.FriendRankAdapter;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

/**
 * 关卡排名页面
 */
public class MissionRankFragment extends BaseUIFragment {

    private ListView rankList;
    private FriendRankAdapter rankAdapter;
    private Hurdle hurdleInfo;
    private ImageView avatarView;
    private TextView titleView;

    @Override
    public ApiResult onProcess(int taskType, int action, Object... params) {
        // The event is logged on every load, before the request is made.
        EventLogger.logEvent("pk_rank_pull_up", null);
        // hurdleInfo is set in onCreateViewImpl, so this relies on the view being created before
        // loading starts.
        String url = ApiUrls.getHurdleTopRanksUrl(hurdleInfo.hurdleId);
        return new ApiRequester().getCached(url, new RankListInfo(), -1L);
    }

    @Override
    public void onGet(int taskType, int action, ApiResult result) {
        super.onGet(taskType, action, result);
        RankListInfo rankInfo = (RankListInfo) result;
        // rankInfo.self must be non-null or this throws; its levelText becomes the header title.
        titleView.setText(rankInfo.self.levelText);

        // 当前用户头像
        UserItem userItem = CommonUtils.getCurrentUser();
        // Without a current user, the avatar keeps whatever the layout shows.
        if (userItem != null) {
            ImageLoader.getInstance().displayImage(userItem.headPhoto, avatarView, R.drawable.bg_default, new RoundedBitmapDisplayer());
        }
        // Replaces the adapter's rows with the ranks from the response.
        rankAdapter.setItems(rankInfo.ranks);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        // hurdle_info is required; if it is missing, the title line below throws
        // NullPointerException.
        hurdleInfo = (Hurdle) getArguments().getSerializable("hurdle_info");
        getTitleBar().setTitle(hurdleInfo.hurdleName + "排名");
        View rootView = View.inflate(getActivity(), R.layout.layout_hurdle_rank, null);
        rankList = (ListView) rootView.findViewById(R.id.rank_list);
        rankAdapter = new FriendRankAdapter(getActivity());
        rankList.setAdapter(rankAdapter);

        titleView = (TextView) rootView.findViewById(R.id.rank_header_title);
        avatarView = (ImageView) rootView.findViewById(R.id.rank_header_avatar);
        return rootView;
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setTitleBarVisible(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        loadDefaultData(1, new Object[0]);
    }
}
