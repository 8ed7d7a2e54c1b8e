/*
 * Hosts the gym trophy screen: a header with a back button, a title and a battle-record button,
 * plus three tab views and a ViewPager. The pager's pages are leaderboard fragments for the class,
 * school and nation scopes. Page index, tab constant and RANK_AREA value all line up as 0, 1 and
 * 2, so selectTab can pass a tab straight to setCurrentItem. Separately, loadRank stores a gym id
 * and requests share info, and a successful reply hands that id and the share content to
 * GymLevelHelper.share. showShareDialog builds a four-entry grid dialog and keeps at most one of
 * them showing.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ShareInfo;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖杯
 */
public class GymRankingFragment extends BaseUIFragment {
    /**
     * The only request id that onProcess and onGet handle; any other id yields a null request.
     */
    private static final int REQUEST_SHARE_INFO = 3;
    private static final int TAB_AREA_0 = 0;
    private static final int TAB_AREA_1 = 1;
    private static final int TAB_AREA_2 = 2;
    private RelativeLayout tabArea0;
    private RelativeLayout tabArea1;
    private RelativeLayout tabArea2;
    ViewPager viewPager;
    /**
     * Holds the last grid dialog so that the next showShareDialog call can dismiss it first.
     */
    Dialog shareDialog;
    /**
     * The last tab passed to selectTab, which is also the pager item set at the end of that
     * method.
     */
    private int selectedTab;
    /**
     * Set by loadRank before the share request starts and read when the reply arrives. A second
     * loadRank before the first reply overwrites it.
     */
    private String gymId;

    /**
     * One listener serves all three tab views; it is given this fragment.
     */
    private View.OnClickListener tabClickListener = new GymTabClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new GymPageChangeListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_gym_ranks, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().showBackButton();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("奖杯");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().addRightButton("对战记录", new GymPkRecordClickListener(this));
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabArea0 = (RelativeLayout) view.findViewById(R.id.tab_area0);
        tabArea1 = (RelativeLayout) view.findViewById(R.id.tab_area1);
        tabArea2 = (RelativeLayout) view.findViewById(R.id.tab_area2);
        view.findViewById(R.id.all_back).setOnClickListener(new GymBackClickListener(this));

        tabArea0.setOnClickListener(tabClickListener);
        tabArea1.setOnClickListener(tabClickListener);
        tabArea2.setOnClickListener(tabClickListener);

        // With three pages, a limit of 2 keeps every page alive on either side of the current one,
        // so each leaderboard keeps its view and loaded data across tab switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pageChangeListener);

        SimplePagerAdapter adapter = new SimplePagerAdapter(getChildFragmentManager());

        List<GymRankItemFragment> rankItemFragments = new ArrayList<GymRankItemFragment>();

        Bundle areaClass = new Bundle();
        Bundle areaSchool = new Bundle();
        Bundle areaQuanguo = new Bundle();
        // These values become each page's rankArea. Their order in the list below must match
        // TAB_AREA_0 to TAB_AREA_2.
        areaClass.putInt("RANK_AREA", 0);
        areaSchool.putInt("RANK_AREA", 1);
        areaQuanguo.putInt("RANK_AREA", 2);
        GymRankItemFragment fragmentClass = (GymRankItemFragment) BaseUIFragment.newFragment(getActivity(), GymRankItemFragment.class, areaClass, FragmentAnimation.ANIM_NONE);
        GymRankItemFragment fragmentSchool = (GymRankItemFragment) BaseUIFragment.newFragment(getActivity(), GymRankItemFragment.class, areaSchool, FragmentAnimation.ANIM_NONE);
        GymRankItemFragment fragmentQuanguo = (GymRankItemFragment) BaseUIFragment.newFragment(getActivity(), GymRankItemFragment.class, areaQuanguo, FragmentAnimation.ANIM_NONE);

        rankItemFragments.add(fragmentClass);
        rankItemFragments.add(fragmentSchool);
        rankItemFragments.add(fragmentQuanguo);
        // The list order (class, school, nation) is the page order.
        adapter.setPages(rankItemFragments);

        viewPager.setAdapter(adapter);
        // This runs after the adapter is set, so page 0 exists when setCurrentItem is called; it
        // also marks the first tab as selected.
        selectTab(TAB_AREA_0);
    }

    @Override
    public ApiResult onProcess(int id, int type, Object... params) {
        super.onProcess(id, type, params);
        ApiResult request = null;
        switch (id) {
            case REQUEST_SHARE_INFO:
                String requestUrl = GymApiUrls.getShareInfoUrl();
                request = new ApiRequester().get(requestUrl, new ShareInfo(), -1L);
                break;
        }

        return request;
    }

    @Override
    public void onGet(int requestId, int taskId, ApiResult result, Object... params) {
        super.onGet(requestId, taskId, result, params);
        switch (requestId) {
            case REQUEST_SHARE_INFO:
                // The reply is used only when isAvailable() is true; otherwise this method does
                // nothing further.
                if (result.isAvailable()) {
                    ShareInfo data = (ShareInfo) result;
                    ShareContent shareInfo = data.shareContent;
                    // The gym id comes from the field stored by loadRank, not from the reply.
                    GymLevelHelper.share(getActivity(), gymId, shareInfo);
                }
                break;
        }
    }

    @Override
    public void onFail(int requestId, int taskId, ApiResult result, Object... params) {
        super.onFail(requestId, taskId, result, params);
    }

    void openPkRecord() {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_button.mp3", false);
        EventLogger.logEvent("gym_bt_record", null);
        GymPkRecordFragment pkRecordFragment = (GymPkRecordFragment) GymPkRecordFragment.newFragment(getActivity(), GymPkRecordFragment.class, null);
        showFragment(pkRecordFragment);
    }

    void selectTab(int tab) {
        selectedTab = tab;
        // Exactly one tab ends up selected for values 0 to 2. Any other value leaves the selection
        // states unchanged but is still passed to setCurrentItem.
        switch (tab) {
            case TAB_AREA_0:
                tabArea0.setSelected(true);
                tabArea1.setSelected(false);
                tabArea2.setSelected(false);
                break;
            case TAB_AREA_1:
                tabArea0.setSelected(false);
                tabArea1.setSelected(true);
                tabArea2.setSelected(false);
                break;
            case TAB_AREA_2:
                tabArea0.setSelected(false);
                tabArea1.setSelected(false);
                tabArea2.setSelected(true);
                break;
        }

        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // viewPager is only set once the view has been created, so it may still be null here.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    public void showShareDialog() {
        List<ShareItem> shareBeanList = new ArrayList<ShareItem>();
        // The entries carry ids 1 to 4 and channel codes, and the item listener is given this same
        // list.
        shareBeanList.add(new ShareItem(1, R.drawable.share_wx, "微信好友", "WX"));
        shareBeanList.add(new ShareItem(2, R.drawable.share_friends, "朋友圈", "WXPYQ"));
        shareBeanList.add(new ShareItem(3, R.drawable.share_qq, "QQ好友", "QQ"));
        shareBeanList.add(new ShareItem(4, R.drawable.share_qqzone, "QQ空间", "QQZone"));
        // Any dialog still showing is dismissed before it is replaced, so only one grid is on
        // screen at a time.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        GymShareItemListener itemListener = new GymShareItemListener(this, shareBeanList);
        shareDialog = DialogHelper.createGridDialog(getActivity(), shareBeanList, itemListener);
        shareDialog.show();
    }

    void loadRank(String gymId, int rank) {
        this.gymId = gymId;
        // The rank goes in as a load parameter, but onProcess ignores params, so it does not
        // change the request.
        loadData(REQUEST_SHARE_INFO, 2, rank);
    }


}
