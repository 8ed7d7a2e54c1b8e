/*
 * Shows one gym leaderboard page whose scope comes from the RANK_AREA argument: 0 is class, 1 is
 * school, 2 is nation, and the default is 0. Request id 100 loads the rank list, which onProcess
 * maps to a URL per scope. The result fills a header view with the user's own rank and fills the
 * adapter with the ranking, or else shows a join-class, select-school or empty tip. Broadcast
 * receivers are registered when the view is created and unregistered on destroy under the same
 * scope tests. In the school scope, a successful school post (request 5) triggers a fresh rank
 * load, and a returned school name that differs from the stored user's replaces it.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.base.image.DefaultImageOptions;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymRankItem;
import com.cyvorio.wb.student.base.bean.GymRankListResult;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当班级未加入时，显示加入班群信息
 * 当学校未选择时，显示选择学校信息
 */
public class GymRankItemFragment extends BaseUIFragment {
    /**
     * Request id for the school post. It is handled only when rankArea is 1; in other scopes
     * onProcess returns null for it.
     */
    private static final int READ_SCHOOL_LIST = 5;
    /**
     * Set once in onCreateImpl. It chooses which receivers are registered, which URL is used and
     * which empty-state tip is shown.
     */
    private int rankArea;
    private ListView listView;
    /**
     * Inflated separately from the page layout and added as the list header; bindRankItem writes
     * the user's own rank into it.
     */
    private View headerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Each receiver is given this fragment. The user-info one is registered in every scope, the
     * school one only in scope 1 and the class one only in scope 0.
     */
    private BroadcastReceiver userInfoReceiver = new GymUserInfoReceiver(this);

    private BroadcastReceiver schoolChangeReceiver = new GymSchoolChangeReceiver(this);

    private BroadcastReceiver classChangeReceiver = new GymClassChangeReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        setSlideable(false);
        showLoading(true);
        // Arguments must be present; a bundle without the key yields 0, the class scope.
        rankArea = getArguments().getInt("RANK_AREA", 0);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_rank_list_item, null);
        listView = (ListView) view.findViewById(R.id.listview);
        headerView = View.inflate(getActivity(), R.layout.gym_rank_item_header, null);
        return view;
    }


    GymRankAdapter adapter;

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        IntentFilter intent_userinfo = new IntentFilter("com.cyvorio.rc.action_userinfochange");
        BroadcastUtils.registerReceiver(userInfoReceiver, intent_userinfo);
        // onDestroyImpl repeats these same tests, so each receiver registered here is unregistered
        // there. Scope 2 registers only the user-info receiver.
        if (rankArea == 1) {
            IntentFilter intent_school = new IntentFilter();
            intent_school.addAction("com.cyvorio.wb.student.action_school_chande");
            BroadcastUtils.registerReceiver(schoolChangeReceiver, intent_school);
        }
        if (rankArea == 0) {
            IntentFilter intent_class = new IntentFilter();
            intent_class.addAction("com.cyvorio.rc.action_classinfochange");
            BroadcastUtils.registerReceiver(classChangeReceiver, intent_class);
        }

        adapter = new GymRankAdapter(getActivity());
        // The header is added before setAdapter because older ListView versions throw if a header
        // is added after the adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        refreshLayout.setOnRefreshListener(new GymRankRefreshListener(this));
        // The first load is posted 100 ms later through a runnable that holds this fragment.
        TaskRunner.postDelayed(new GymRankDelayedLoader(this), 100);
    }


    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(userInfoReceiver);
        if (rankArea == 1) {
            BroadcastUtils.unregisterReceiver(schoolChangeReceiver);
        }
        if (rankArea == 0) {
            BroadcastUtils.unregisterReceiver(classChangeReceiver);
        }
    }

    @Override
    public void onPreAction(int id, int type) {
        // The base pre-request handling is skipped while the swipe spinner is already showing.
        if (!refreshLayout.isRefreshing()) {
            super.onPreAction(id, type);
        }
    }

    @Override
    public ApiResult onProcess(int id, int type, Object... params) {
        // Any pairing of rankArea and id not matched below falls through to the final null, for
        // example READ_SCHOOL_LIST in the class scope.
        String requestUrl = null;
        switch (rankArea) {
            case 0://班级排行榜
                switch (id) {
                    case 100:
                        requestUrl = GymApiUrls.getClassRankUrl();
                        return new ApiRequester().get(requestUrl, new GymRankListResult(), -1L);
                }
                break;
            case 1://学校排行榜
                switch (id) {
                    case 100:
                        requestUrl = GymApiUrls.getSchoolRankUrl();
                        return new ApiRequester().get(requestUrl, new GymRankListResult(), -1L);
                    case READ_SCHOOL_LIST:
                        // params[0] must be a String. It is sent in the JSON body under school_id.
                        String city = (String) params[0];
                        requestUrl = GymApiUrls.getSchoolListUrl();
                        JSONObject body = new JSONObject();
                        try {
                            body.put("school_id", city);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply is parsed into a plain ApiResult; onGet uses it only as the
                        // signal to reload the ranking.
                        return new ApiRequester().post(requestUrl, body.toString(), new ApiResult());
                }
                break;
            case 2://全国排行榜
                switch (id) {
                    case 100:
                        requestUrl = GymApiUrls.getNationRankUrl();
                        return new ApiRequester().get(requestUrl, new GymRankListResult(), -1L);
                }
                break;
        }
        return null;
    }

    @Override
    public void onGet(int requestId, int taskId, ApiResult result, Object... params) {
        super.onGet(requestId, taskId, result, params);
        switch (requestId) {
            case 100:
                // The spinner is stopped only for rank replies. A successful school post leads to
                // another rank load, and that load stops it.
                refreshLayout.setRefreshing(false);
                GymRankListResult classRank = (GymRankListResult) result;
                // showRankList reads the result's rankList, so a rank reply must carry a list.
                showRankList(classRank);
                if (rankArea == 1) {
                    UserItem user = CommonUtils.getCurrentUser();
                    // The stored school is left alone unless there is a current user, a result
                    // with myRank, and non-empty school names on both sides.
                    if (user != null && classRank != null && classRank.myRank != null && !TextUtils.isEmpty(user.school) && !TextUtils.isEmpty(classRank.myRank.schoolName)) {
                        //和用户的学校信息不一致，用返回的数据，更新数据库
                        if (!user.school.equals(classRank.myRank.schoolName)) {
                            // For example, with a stored school of A and myRank.schoolName of B,
                            // user.school becomes B before clearUserData(user) and
                            // GymDataRefresher.refresh() run. Equal names skip all three steps.
                            user.school = classRank.myRank.schoolName;
                            CommonUtils.clearUserData(user);
                            GymDataRefresher.refresh();
                        }
                    }
                }
                break;
            case READ_SCHOOL_LIST:
                // After the school post succeeds, the school ranking is reloaded with id 100.
                loadData(100, 1);
                break;
        }
    }

    private void showRankList(GymRankListResult rankList) {
        // The header is filled before the list is checked, so the user's own rank shows even on an
        // empty board. Without myRank, the header keeps whatever it showed before.
        if (rankList.myRank != null) {
            bindRankItem(rankList.myRank);
        }

        UserItem user = CommonUtils.getCurrentUser();
        // An empty list gets a tip that depends on the scope; a non-empty list only replaces the
        // adapter items.
        if (rankList.rankList.size() == 0) {
            if (rankArea == 0) {
                // With no current user, the generic empty tip is shown, because the join-class tip
                // needs a user with an empty className.
                if (user != null && TextUtils.isEmpty(user.className)) {
                    showJoinClassTip();
                } else {
                    String tip = "暂时无人上榜";
                    ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.empty_class, tip, null, null, null, 0, null);
                }
            } else if (rankArea == 1) {
                // The placeholder school literal counts the same as having no school. A user whose
                // school equals it gets the select-school tip instead of the empty-board tip.
                if (user != null && (TextUtils.isEmpty(user.school) || user.school.equals("神秘学校"))) {
                    showSelectSchoolTip();
                } else {
                    String tip = "暂时无人上榜";
                    ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.empty_class, tip, null, null, null, 0, null);
                }
            } else if (rankArea == 2) {
                String tip = "暂时无人上榜";
                ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.empty_class, tip, null, null, null, 0, null);
            }
        } else {
            // This is the only place adapter items change, so an empty reply leaves the previous
            // items in place.
            adapter.setItems(rankList.rankList);
        }
    }


    private void bindRankItem(GymRankItem item) {
        // Views are looked up in the header on every bind, so these ids must exist in
        // gym_rank_item_header.
        ImageView headImg = (ImageView) headerView.findViewById(R.id.rank_head_img);
        ImageView rankIcon = (ImageView) headerView.findViewById(R.id.item_rank_icon);
        TextView rankTag = (TextView) headerView.findViewById(R.id.item_rank_tag);
        TextView mScore = (TextView) headerView.findViewById(R.id.rank_score);
        TextView name = (TextView) headerView.findViewById(R.id.name);
        TextView schoolName = (TextView) headerView.findViewById(R.id.school_name);
        TextView gradeName = (TextView) headerView.findViewById(R.id.grade_name);
        RelativeLayout classLayout = (RelativeLayout) headerView.findViewById(R.id.grade_layout);

        //排名标志
        if ("1".equals(item.rankTag)) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTag.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.rank_icon_1);
        } else if ("2".equals(item.rankTag)) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTag.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.rank_icon_2);
        } else if ("3".equals(item.rankTag)) {
            rankIcon.setVisibility(View.VISIBLE);
            rankTag.setVisibility(View.GONE);
            rankIcon.setImageResource(R.drawable.rank_icon_3);
        } else {
            rankIcon.setVisibility(View.GONE);
            rankTag.setVisibility(View.VISIBLE);
            rankTag.setText(item.rankTag);
        }

        ImageFetcher.getInstance().loadImage(item.avatarUrl, headImg, R.drawable.default_image, new DefaultImageOptions());
        name.setText(item.name);
        mScore.setText(item.score);
        // An empty or null school name hides that line. In the same way, an empty extraInfo hides
        // the whole grade layout.
        if (TextUtils.isEmpty(item.schoolName)) {
            schoolName.setVisibility(View.GONE);
        } else {
            schoolName.setText(item.schoolName);
            schoolName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.extraInfo)) {
            classLayout.setVisibility(View.GONE);
        } else {
            classLayout.setVisibility(View.VISIBLE);
            gradeName.setText(item.extraInfo);
        }
    }

    @Override
    public void onFail(int requestId, int taskId, ApiResult result, Object... params) {
        // The spinner stops first. In the class scope with an empty className, or in the school
        // scope with an empty school, a tip is shown and super.onFail is skipped. The nation scope
        // always reaches super.onFail. Unlike showRankList, only an empty school counts here, not
        // the placeholder literal.
        refreshLayout.setRefreshing(false);
        UserItem user = CommonUtils.getCurrentUser();
        if (rankArea == 0) {
            if (user != null && TextUtils.isEmpty(user.className)) {
                showJoinClassTip();
                return;
            }
        } else if (rankArea == 1) {
            if (user != null && TextUtils.isEmpty(user.school)) {
                showSelectSchoolTip();
                return;
            }
        }
        super.onFail(requestId, taskId, result, params);
    }

    private void showSelectSchoolTip() {
        // The button listener is given this fragment.
        String tip = "还没有选择学校";
        String subTip = "找到你的学校，就可以看到排名哟";
        String btnName = "选择学校";
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.wait_6,
                tip, subTip, null, btnName, new GymSelectSchoolListener(this));
    }

    private void showJoinClassTip() {
        // The button listener is given this fragment.
        String tip = "通过班群号";
        String subTip = "加入老师创建的班群";
        String btnName = "加入班群";
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.mistake_empty_img,
                tip, subTip, null, btnName, new GymJoinClassListener(this));
    }
}
