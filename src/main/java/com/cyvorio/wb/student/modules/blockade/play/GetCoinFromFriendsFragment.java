/*
 * Lists friends whose coins can be taken, and starts or abandons a match against one of them. Task
 * 0 loads the list, a short rule for the header and the full rule text for the rule dialog. Task 1
 * checks permission for a chosen friend and, on success, opens MainPlayFragment in scene 3; task 2
 * posts an abandon request and then reloads the list. The fragment listens on the default EventBus
 * from onCreateImpl to onDestroyImpl: a StealResultEvent reloads the list and a StringPair starts
 * task 2. The swipe spinner is stopped on every task 0 result and every failure.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.adapter.StealAdapter;
import com.cyvorio.wb.student.modules.blockade.adapter.StealListener;
import com.cyvorio.wb.student.modules.blockade.model.CodeResult;
import com.cyvorio.wb.student.modules.blockade.model.FriendRankResult;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.event.StealResultEvent;
import com.cyvorio.wb.student.modules.event.StringPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币贡献界面
 *
 */
public class GetCoinFromFriendsFragment extends BaseUIFragment {

    private ListView stealListView;
    private StealAdapter stealAdapter;
    private View emptyView;

    private View coinTipsView;
    private TextView coinCountText;

    /**
     * The detailed rule text from the latest task 0 result; null until the first one arrives.
     */
    private String ruleText;
    private Dialog ruleDialog;

    private TextView stealButton;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Must run after the view exists. The two listeners it attaches come from field initializers,
     * which ran when the fragment was constructed.
     */
    private void initViews(View rootView) {
        stealListView = (ListView) rootView.findViewById(R.id.lv_steal_begin_list);
        emptyView = rootView.findViewById(R.id.ll_steal_begin_empty);
        coinTipsView = rootView.findViewById(R.id.ll_steal_tips);
        coinTipsView.setOnClickListener(clickListener);
        coinCountText = (TextView) rootView.findViewById(R.id.tv_get_coin_count);
        stealButton = (TextView) rootView.findViewById(R.id.tv_invite_friend);
        stealButton.setOnClickListener(clickListener);
        stealAdapter = new StealAdapter(getActivity());
        stealListView.setAdapter(stealAdapter);
        stealAdapter.setListener(adapterListener);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.steal_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout.setOnRefreshListener(new GetCoinRefreshListener(this));
    }

    private StealListener adapterListener = new GetCoinStealListener(this);

    private View.OnClickListener clickListener = new GetCoinRuleInviteListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyImpl. The default EventBus throws
        // if the same subscriber is registered again while still registered.
        setSlideable(true);
        EventBus.getDefault().register(this);
        super.onCreateImpl(savedInstanceState);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_contributes_friend, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        initViews(view);
        loadDefaultData(1);
    }

    @Override
    public ApiResult onProcess(int taskId, int actionType, Object... params) {
        ApiResult result = null;
        // Task 0 fetches the friend list and rules into a FriendRankResult; any id other than 0, 1
        // or 2 returns null.
        if (taskId == 0) {
            String url = ApiUrls.getCoinStealListUrl();
            ApiRequester apiRequester = new ApiRequester();
            result = apiRequester.doGet(url, new FriendRankResult(), -1L);
        } else if (taskId == 1) {
            // params[0] is the friend's id, which onGet reads again to open the match.
            String url = ApiUrls.getCheckStealAuthUrl(params[0].toString());
            ApiRequester apiRequester = new ApiRequester();
            result = apiRequester.doGet(url, new ApiResult());
        } else if (taskId == 2) {
            // The same two ids go into the URL and into the JSON body, as question_set_id and
            // opponent_id.
            String url = ApiUrls.getAbandonStealPkUrl(params[0].toString(), params[1].toString());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("question_set_id", params[0].toString());
                jsonObject.put("opponent_id", params[1].toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new ApiRequester().doPost(url, jsonObject.toString(), new CodeResult());
        }
        return result;
    }

    @Override
    public void onPreAction(int taskId, int actionType) {
        // Task 1 never runs the base pre-action. Other tasks skip it while the swipe spinner is
        // showing, so a pull-to-refresh does not also trigger it.
        if (taskId == 1) {
            //什么也不用干
        } else {
            if (!refreshLayout.isRefreshing()) {
                super.onPreAction(taskId, actionType);
            }
        }
    }

    void showRuleDialog() {
        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }
        // Shows nothing until task 0 has finished, because ruleText stays null until then. The
        // server text carries literal backslash-n sequences, which become line breaks here.
        if (ruleText == null) {
            return;
        }
        String content = ruleText.replace("\\n", "\n");
        ruleDialog = DialogHelper.createIconTextDialog(getActivity(), R.drawable.coin_steal_dart, "偷金币细则", content, new GetCoinDialogDismissListener(this));
        ruleDialog.show();
    }

    @Override
    public void onGet(int taskId, int actionType, ApiResult result, Object... params) {
        super.onGet(taskId, actionType, result, params);
        if (taskId == 0) {
            refreshLayout.setRefreshing(false);
            FriendRankResult rankResult = (FriendRankResult) result;
            // The header shows the short rule, while the long ruleDetail is kept for the rule
            // dialog.
            coinCountText.setText(rankResult.rule);
            ruleText = rankResult.ruleDetail;
            // Both branches replace the items and notify the adapter, so a list that became empty
            // is cleared. Only the placeholder's visibility differs: 0 friends shows it.
            if (rankResult.friends.size() > 0) {
                emptyView.setVisibility(View.GONE);
                stealAdapter.setItems(rankResult.friends);
                stealAdapter.notifyDataSetChanged();
            } else {
                stealAdapter.setItems(rankResult.friends);
                stealAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }

        } else if (taskId == 1) {
            // These params are the ones task 1 was started with. params[0] is the friend's id, and
            // params[1] must be an integer string or parseInt throws.
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_args_scene", 3);
            bundle.putString("bundle_args_pk_studentId", params[0].toString());
            bundle.putInt("bundle_args_steal_action", Integer.parseInt(params[1].toString()));
            // The match fragment gets a slide listener tied to this fragment before it is shown.
            MainPlayFragment mainFragment = (MainPlayFragment) newFragment(getActivity(), MainPlayFragment.class, bundle);
            mainFragment.setSlideListener(new GetCoinDrawerListener(this));
            showFragment(mainFragment);
        } else if (taskId == 2) {
            // After abandoning, task 0 runs again with action type 2 to reload the list.
            loadData(0, 2);
        }
    }

    @Override
    public void onFail(int taskId, int actionType, ApiResult result, Object... params) {
        super.onFail(taskId, actionType, result, params);
        // Stops the spinner after any failed task so the layout can be pulled again.
        refreshLayout.setRefreshing(false);
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().setOnClickListener(new GetCoinFriendsRefreshListener(this));
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Must pair with the registration in onCreateImpl, or the bus keeps a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(StealResultEvent event) {
        // Any StealResultEvent reloads the friend list.
        loadData(0, 2);
    }

    @Subscribe
    public void AbandonStealCoinEvent(StringPair pair) {
        // pair.first becomes the question set id and pair.second the opponent id for task 2.
        loadData(2, 2, pair.first, pair.second);
    }
}
