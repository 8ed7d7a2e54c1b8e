/*
 * Shows the coins a student has received from friends and lets them claim the unclaimed amount.
 * Once the view exists, initViews assigns every view field and wires the clicks, then loadData
 * starts task 1. Task 1's overview fills the totals, the claim button and yesterday's list. A
 * successful task 17 reloads the overview and sends a local broadcast so any receiver of that
 * action can refresh. showRuleDialog opens a fixed-text rule dialog, replacing any one already
 * showing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.CoinSummaryResult;
import com.cyvorio.wb.student.modules.common2.CoinDetailAdapter;
import com.cyvorio.wb.student.modules.common2.DialogHelper;

/**
 * 我收到的好友贡献
 */
public class ContributesFromFriendsFragment extends BaseUIFragment {

    @Bind(R.id.tv_my_coin_contribute_count)
    TextView tvMyCoinContributeCount;

    @Bind(R.id.tv_my_coin_can_get)
    TextView tvMyCoinCanGet;

    @Bind(R.id.ll_coin_tips)
    LinearLayout llCoinTips;

    @Bind(R.id.tv_get_contribute)
    TextView tvGetContribute;

    @Bind(R.id.lv_yesterday_detail)
    ListView lvYesterdayDetail;

    @Bind(R.id.ll_yesterday_detail_empty)
    View llYesterdayDetailEmpty;

    @Bind(R.id.tv_invite_friend)
    TextView tvInviteFriend;

    /**
     * Typed as CoinDetailAdapter but filled with a ContributesFromFriendsAdapter; each task 1
     * result replaces its items.
     */
    private CoinDetailAdapter detailAdapter;

    /**
     * One listener is shared by the tips area, the invite button and the claim button. It is
     * created with the fragment, so it exists before initViews attaches it.
     */
    private View.OnClickListener clickListener = new ContributesClickListener(this);

    private void setupTitleBar() {
    }

    private void setupFooter() {
    }

    private void loadData() {
        // Task id 1 with action type 1 requests the overview; onProcess and onGet branch on the
        // same id.
        loadData(1, 1);
    }

    private void initViews(View rootView) {
        // Every view field is assigned here from the inflated layout. A missing id leaves its
        // field null, and the setOnClickListener calls below then throw.
        tvMyCoinContributeCount = (TextView) rootView.findViewById(R.id.tv_my_coin_contribute_count);
        tvMyCoinCanGet = (TextView) rootView.findViewById(R.id.tv_my_coin_can_get);
        llCoinTips = (LinearLayout) rootView.findViewById(R.id.ll_coin_tips);
        tvGetContribute = (TextView) rootView.findViewById(R.id.tv_get_contribute);
        lvYesterdayDetail = (ListView) rootView.findViewById(R.id.lv_yesterday_detail);
        llYesterdayDetailEmpty = rootView.findViewById(R.id.ll_yesterday_detail_empty);
        tvInviteFriend = (TextView) rootView.findViewById(R.id.tv_invite_friend);

        llCoinTips.setOnClickListener(clickListener);
        tvInviteFriend.setOnClickListener(clickListener);
        tvGetContribute.setOnClickListener(clickListener);

        detailAdapter = new ContributesFromFriendsAdapter(this);
        lvYesterdayDetail.setAdapter(detailAdapter);
    }

    private Dialog ruleDialog;

    final void showRuleDialog() {
        // Dismissing the old dialog first keeps at most one rule dialog on screen.
        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }
        ruleDialog = DialogHelper.createIconTextDialog(getActivity(), R.drawable.coin_icon_probation, "好友贡献金币细则", "当日未领的金币,次日清零;" +
                "\n 好友满5级才可贡献金币;" +
                "\n 贡献金币>=1时开始计算收入;" +
                "\n 贡献金币存在小数时按四舍五入计算.", new ContributesDismissListener(this));
        ruleDialog.show();
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_contriputes_from_friends, null);
    }

    @Override
    public ApiResult onProcess(int taskId, int actionType, Object... params) {
        // Task ids other than 1 and 17 return null.
        ApiResult result = null;

        if (taskId == 1) { //获取好友贡献金币的总览页面
            String url = ApiUrls.getCoinAccountOverviewUrl();
            ApiRequester apiRequester = new ApiRequester();
            result = apiRequester.doGet(url, new CoinSummaryResult(), -1L);
        } else if (taskId == 17) {
            String url = ApiUrls.getCoinContributeUrl();
            // The claim response is parsed into a plain ApiResult because onGet reads only its
            // success flag.
            result = new ApiRequester().doGet(url, new ApiResult(), -1L);
        }
        return result;
    }

    /**
     * taskId是你传给startTask()的参数
     * result是没有泛型的
     * result的类型为你在onCreateTask里new的那个类型
     */
    @Override
    public void onGet(int taskId, int actionType, ApiResult result, Object... params) {
        super.onGet(taskId, actionType, result, params);

        if (taskId == 1) {
            CoinSummaryResult r = (CoinSummaryResult) result;
            //总贡献
            tvMyCoinContributeCount.setText(String.valueOf(r.contribution));
            //未领取
            tvMyCoinCanGet.setText(String.valueOf(r.unclaimed));
            // The claim button shows only when something is unclaimed: 3 unclaimed shows it and 0
            // hides it.
            if (r.unclaimed > 0) {
                tvGetContribute.setVisibility(View.VISIBLE);
            } else {
                tvGetContribute.setVisibility(View.GONE);
            }

            // Exactly one of the list and its empty placeholder is visible. Items are replaced
            // only when details exist, so an empty result leaves the old items in the hidden list.
            if (CollectionUtils.isEmpty(r.yesterdayDetails)) {
                lvYesterdayDetail.setVisibility(View.GONE);
                llYesterdayDetailEmpty.setVisibility(View.VISIBLE);
            } else {
                llYesterdayDetailEmpty.setVisibility(View.GONE);
                lvYesterdayDetail.setVisibility(View.VISIBLE);
                detailAdapter.setItems(r.yesterdayDetails);
            }
        } else if (taskId == 17) {
            // A failed claim changes nothing on screen here, since onFail adds nothing beyond the
            // base handling.
            if (result.isSuccess()) {
                // Reloading the overview after a successful claim brings the unclaimed count and
                // the claim button up to date.
                loadData(1, 1);

                // This action string is what receivers must listen for to refresh the blockade
                // list after a claim.
                Intent refreshIntent = new Intent("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
                BroadcastUtils.sendLocalBroadcast(refreshIntent);
            }
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ButterKnife.bind(view);
        setupTitleBar();
        setupFooter();
        // Views are found and wired before loadData, so onGet's updates never reach unassigned
        // fields.
        initViews(view);
        loadData();
    }

    @Override
    public void onFail(int taskId, int actionType, ApiResult result, Object... params) {
        super.onFail(taskId, actionType, result, params);

    }
}
