/*
 * Shows the hurdles of one grade entry in a grid, with a description line above and an energy
 * readout in the header. The Hurdle from the "grade_info" argument supplies the title and the
 * hurdle id. loadDefaultData passes that id to both buildCacheRequest and onProcess, which build
 * the same third-page URL, so cached and fresh HurdleListResults are handled the same way. A sync
 * listener is added on create and a mission-change receiver on view creation, and both are removed
 * in onDetachImpl. showEnergyDialog replaces any open warning dialog with a new one.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.HurdleListResult;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

public class BlockadeHurdleFragment extends BaseUIFragment {

    private GridView gridView;
    private TextView descText;

    private HurdleAdapter hurdleAdapter;

    /**
     * Registered for the mission-change action in onViewCreatedImpl and unregistered in
     * onDetachImpl.
     */
    private BroadcastReceiver missionChangeReceiver = new MissionChangeReceiver(BlockadeHurdleFragment.this);

    /**
     * Must be supplied under "grade_info"; its hurdleName and hurdleId are read without null
     * checks.
     */
    Hurdle gradeInfo;


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        EventLogger.logEvent("blockade_hurdle", null);
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);

        gradeInfo = (Hurdle) getArguments().getSerializable("grade_info");
        // manualService has to be set here, because onViewCreatedImpl calls updateEnergyTitle
        // before its own second lookup.
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        manualService.getSyncDispatcher().addListener(manualListener);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_blockade_hurdle, null);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);

        String title = gradeInfo.hurdleName;
        // Names longer than 8 characters are cut to their first 6 plus "...", so a 10-character
        // name becomes 6 characters and the ellipsis. A name of 7 or 8 characters is shown whole.
        if (gradeInfo.hurdleName.length()>8){
            title = gradeInfo.hurdleName.substring(0, 6) + "...";
        }
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(title);
        updateEnergyTitle();
        getLoadingView().setTopMargin(UIUtils.dip2px(50.0F));
        gridView = (GridView) contentView.findViewById(R.id.hurdle_grid_view);
        hurdleAdapter = new HurdleAdapter(BlockadeHurdleFragment.this, getActivity());
        gridView.setAdapter(hurdleAdapter);
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        descText = (TextView) contentView.findViewById(R.id.hurdle_desc);

        // This hurdle id is the params[0] read by buildCacheRequest and onProcess.
        loadDefaultData(1, gradeInfo.hurdleId);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.rc.action_missionchange");
        BroadcastUtils.registerReceiver(missionChangeReceiver, intentFilter);
    }

    void updateEnergyTitle() {
        // Shows the current energy and its ceiling after the label; for example, energy 5 and
        // ceiling 30 give "体力 5/30".
        String energyText = manualService.getSyncData().energy + "/" + manualService.getSyncData().energyCeiling;
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText("体力 " + energyText);
    }

    /**
     * Looked up in onCreateImpl and again in onViewCreatedImpl, both times under the same service
     * name.
     */
    SyncController manualService;


    /**
     * Kept so that a later call can dismiss the previous dialog before creating a new one.
     */
    Dialog energyDialog;

    void showEnergyDialog() {
        EventLogger.logEvent("energy_unavailable", null);
        // Closes the earlier dialog first; overwriting the field without this would leave that
        // dialog showing with no reference left to dismiss it.
        if (energyDialog != null && energyDialog.isShowing()) {
            energyDialog.dismiss();
        }
        energyDialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.ic_dialog_warn, "体力不足,休息一下吧", "", "", "确定",
                new HurdleDialogListener(BlockadeHurdleFragment.this));
        energyDialog.show();
    }

    /**
     * Created together with this fragment and registered with the sync dispatcher in onCreateImpl.
     */
    SyncListener manualListener = new HurdleCallback(BlockadeHurdleFragment.this);

    @Override
    public CacheRequest buildCacheRequest(int type, int itemType, Object... params) {
        String url = ApiUrls.getHurdleThirdPageUrl((String) params[0]);
        return new CacheRequest(url, new HurdleListResult());
    }

    @Override
    public void onGetCache(int type, int itemType, ApiResult result) {
        super.onGetCache(type, itemType, result);
        // Skipped until onViewCreatedImpl has built the adapter; descText is also set there before
        // the first load.
        if (hurdleAdapter != null) {
            HurdleListResult response = (HurdleListResult) result;
            // The note must be non-null. replace turns each literal backslash-n pair into a real
            // line break, so a note of a, backslash, n, b shows as two lines.
            descText.setText(response.note.replace("\\n", "\n"));
            hurdleAdapter.setItems(response.hurdles);
        }
    }

    @Override
    public void onFail(int type, int itemType, ApiResult result, Object... arrayList) {
        super.onFail(type, itemType, result, arrayList);
    }

    @Override
    public void onPreAction(int type, int itemType) {
        super.onPreAction(type, itemType);
    }

    @Override
    public void onGet(int type, int itemType, ApiResult result, Object... arrayList) {
        super.onGet(type, itemType, result, arrayList);
        if (hurdleAdapter != null) {
            HurdleListResult response = (HurdleListResult) result;
            // Same handling as onGetCache, so a fresh result overwrites whatever the cache filled
            // in.
            descText.setText(response.note.replace("\\n", "\n"));
            hurdleAdapter.setItems(response.hurdles);
        }
    }

    @Override
    public ApiResult onProcess(int type, int itemType, Object... params) {
        super.onProcess(type, itemType, params);
        String url = ApiUrls.getHurdleThirdPageUrl((String) params[0]);
        return new ApiRequester().get(url, new HurdleListResult(), -1);
    }


    @Override
    public void onDetachImpl() {
        super.onDetachImpl();
        // Releases the receiver registered in onViewCreatedImpl.
        if (missionChangeReceiver != null) {
            BroadcastUtils.unregisterReceiver(missionChangeReceiver);
        }
        // Pairs with the listener added in onCreateImpl.
        if (manualService != null) {
            manualService.getSyncDispatcher().removeListener(manualListener);
        }
    }
}
