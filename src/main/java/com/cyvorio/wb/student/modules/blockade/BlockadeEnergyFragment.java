/*
 * Shows the user's energy and friend list and lets them claim or send energy, all through request
 * tags in onProcess. Tag 1 loads the list, tag 2 claims one entry by id, tag 3 claims all entries,
 * and tag 4 sends energy to a friend. After a successful claim or send, onGet shows a toast,
 * broadcasts the refresh-list action and reloads tag 1 with action 2, so onPreAction shows no
 * loading view. refreshReceiver listens for that same action from onViewCreatedImpl until
 * onDestroyViewImpl. Both dialog methods dismiss whatever dialog the shared field still shows
 * before replacing it.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.model.EnergyFriend;
import com.cyvorio.wb.student.modules.blockade.model.EnergyFriendsResult;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

public class BlockadeEnergyFragment extends BaseUIFragment {

    private TextView claimButton;
    private TextView energyText;
    private TextView friendCountText;
    private TextView sendCountText;
    private View actionLayout;
    private EnergyAdapter friendAdapter;
    private SyncController energyManager;
    /**
     * Shared by showSyncDialog and showEnergyOutDialog, so opening either one closes the other.
     */
    Dialog dialog;

    ListView friendList;
    /**
     * Row index restored after each list reload, clamped to the last row in onGet.
     */
    int selectedPosition;
    /**
     * Latest tag 1 result, stored even when isAvailable() is false.
     */
    EnergyFriendsResult energyData;

    private View.OnClickListener clickListener = new EnergyClickListener(this);

    private BroadcastReceiver refreshReceiver = new EnergyReceiver(this);

    private void requestEnergyList() {
        // Action 1 is the only action for which onPreAction shows the loading view, so this first
        // load displays it.
        loadData(1, 1);
    }

    private void sendRefreshBroadcast() {
        Intent intent = new Intent();
        // Uses the same action registerRefreshReceiver listens for, so refreshReceiver is
        // registered for this fragment's own refresh broadcasts.
        intent.setAction("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
        BroadcastUtils.sendBroadcast(intent);
    }

    private void registerRefreshReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
        BroadcastUtils.registerReceiver(refreshReceiver, intent);
    }

    private void initEnergyManager() {
        // The activity must return a SyncController for this service name; a null return fails at
        // triggerSync.
        energyManager = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        energyManager.triggerSync();
    }

    private void initViews(View view) {
        getTitleBar().setTitle("体力");
        energyText = (TextView) view.findViewById(R.id.blockade_energy_text);
        friendCountText = (TextView) view.findViewById(R.id.blockade_energy_friend_count_text);
        sendCountText = (TextView) view.findViewById(R.id.blockade_energy_tip_text);
        actionLayout = view.findViewById(R.id.blockade_energy_action_layout);
        actionLayout.setOnClickListener(clickListener);
        claimButton = (TextView) view.findViewById(R.id.blockade_energy_claim_button);
        claimButton.setOnClickListener(clickListener);
        friendList = (ListView) view.findViewById(R.id.blockade_energy_friend_list);
    }

    @Override
    public void onCreateImpl(Bundle inState) {
        super.onCreateImpl(inState);
        setSlideable(true);
        setTitleStyle(0);
        setAnimationType(FragmentAnimation.RIGHT_TO_LEFT);
        // Written on every creation, so the preference is false once this screen has opened.
        AppPreferences.putBoolean("isFirstOpenEnergyList", false);
    }

    @Override
    public View onCreateViewImpl(Bundle inState) {
        View view = View.inflate(getActivity(), R.layout.fragment_content_blockade_energy, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle inState) {
        super.onViewCreatedImpl(view, inState);
        // The receiver and sync start before the views are bound. initViews must run before
        // requestEnergyList, because onGet writes to those views.
        registerRefreshReceiver();
        initEnergyManager();
        initViews(view);
        requestEnergyList();
        EventLogger.logEvent("blockade_energy", null);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Pairs with registerRefreshReceiver in onViewCreatedImpl, so the receiver lives only as
        // long as the view.
        BroadcastUtils.unregisterReceiver(refreshReceiver);
    }

    final void showSyncDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createPowerDialog(getActivity(), energyManager.getSyncData());
        dialog.show();
    }

    @Override
    public ApiResult onProcess(int tag, int action, Object... objects) {
        // Any tag other than 1 to 4 returns null.
        ApiResult result = null;
        if (tag == 1) {
            String url = ApiUrls.getEnergyListUrl();
            ApiRequester requester = new ApiRequester();
            result = requester.get(url, new EnergyFriendsResult(), -1L);
        } else if (tag == 2) {
            // String.valueOf accepts any id type passed as the first parameter.
            String powerId = String.valueOf(objects[0]);
            String url = ApiUrls.getAcceptEnergyUrl(powerId, 0);
            ApiRequester requester = new ApiRequester();
            result = requester.get(url, new ApiResult(), -1L);
        } else if (tag == 3) {
            // Claim-all passes an empty id with mode 1, while the single claim in tag 2 passes a
            // real id with mode 0.
            String url = ApiUrls.getAcceptEnergyUrl("", 1);
            ApiRequester requester = new ApiRequester();
            result = requester.get(url, new ApiResult(), -1L);
        } else if (tag == 4) {
            String friendId = String.valueOf(objects[0]);
            String url = ApiUrls.getSendEnergyUrl(friendId);
            ApiRequester requester = new ApiRequester();
            result = requester.get(url, new ApiResult(), -1L);
        }
        return result;
    }

    @Override
    public void onPreAction(int tag, int action) {
        // Reloads after a claim or send use action 2, so they refresh silently without the loading
        // view.
        if (action == 1) {
            getLoadingView().showLoading();
        }
    }

    @Override
    public void onGet(int tag, int action, ApiResult result, Object... objects) {
        super.onGet(tag, action, result, objects);
        if (tag == 1) {
            EnergyFriendsResult data = (EnergyFriendsResult) result;
            energyData = data;
            if (data.isAvailable()) {
                energyText.setText(data.energy + "/" + data.energyCeiling);
                friendCountText.setText("我的好友(" + data.friends.size() + ")");
                sendCountText.setText("可赠送体力次数: " + data.sendTimes);
                // Counts friends whose receiveAble is 1. For example, states 1, 0, 1 give a count
                // of 2, shown on the claim button.
                int acceptCount = 0;
                // Always equal to acceptCount > 0; it only chooses which event is logged.
                boolean acceptAble = false;
                for (int i = 0; i < data.friends.size(); i++) {
                    if (((EnergyFriend) data.friends.get(i)).receiveAble == 1) {
                        acceptAble = true;
                        acceptCount++;
                    }
                }
                if (acceptAble) {
                    EventLogger.logEvent("energy_accept_have", null);
                } else {
                    EventLogger.logEvent("energy_accept_dont_have", null);
                }

                claimButton.setText("一键领取（" + acceptCount + "）");
                // The button is disabled when no friend has energy to claim.
                claimButton.setEnabled(acceptCount != 0);
                // A new adapter is built on every successful load rather than refreshing the old
                // one.
                friendAdapter = new EnergyAdapter(this, getActivity());
                friendAdapter.setItems(data.friends);
                friendList.setAdapter(friendAdapter);
                // Clamps the saved row to the last index. With 10 rows, position 15 becomes 9 and
                // position 3 stays 3; with an empty list the selection becomes -1.
                friendList.setSelection(selectedPosition >= friendAdapter.getCount() - 1 ? friendAdapter.getCount() - 1 : selectedPosition);
            }
        } else if (tag == 3) {
            if (result.isAvailable()) {
                ToastUtils.showShortToast(getActivity(), "体力领取成功");
                sendRefreshBroadcast();
                // Disabled right away so the button cannot be pressed again before the silent
                // reload updates it.
                claimButton.setEnabled(false);
                loadData(1, 2);
            }
        } else if (tag == 2) {
            if (result.isAvailable()) {
                ToastUtils.showShortToast(getActivity(), "领取成功");
                sendRefreshBroadcast();
                loadData(1, 2);
            }
        } else if (tag == 4) {
            // Tag 4 requires a non-null second parameter. Its string value "1" picks which event
            // is logged, and the event is logged whether or not the send succeeded.
            String sendType = objects[1].toString();
            if ("1".equals(sendType)) {
                EventLogger.logEvent("energy_send_positive", null);
            } else {
                EventLogger.logEvent("energy_send_impositive", null);
            }
            if (result.isAvailable()) {
                ToastUtils.showShortToast(getActivity(), "送出2点体力");
                sendRefreshBroadcast();
                loadData(1, 2);
            }
        }
    }

    @Override
    public void onFail(int tag, int action, ApiResult result, Object... objects) {
        super.onFail(tag, action, result, objects);
    }

    public void showEnergyOutDialog() {
        // Returns without a dialog when the fragment has no activity.
        if (getActivity() != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clicks on this dialog are handled by EnergyDialogListener.
            dialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.blockade_energy_out, "今日体力额度已用完", "明日再试", "", "确定", new EnergyDialogListener(this));
            dialog.show();
        }
    }
}
