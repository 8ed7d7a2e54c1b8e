/*
 * Opens the play screen for a hurdle when its play button is tapped, unless the synced data
 * reports too little energy, in which case the host fragment's energy dialog is shown instead. The
 * current hurdle's id, name and the object itself, plus the next hurdle's id and name when there
 * is one, travel to MainPlayFragment in a Bundle.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.modules.blockade.play.MainPlayFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class HurdleClickListener implements View.OnClickListener {

    final HurdleAdapter adapter;
    final Hurdle nextInfo;
    final Hurdle currentInfo;

    HurdleClickListener(HurdleAdapter adapter,Hurdle nextInfo, Hurdle currentInfo) {
        this.adapter = adapter;
        this.nextInfo = nextInfo;
        this.currentInfo = currentInfo;
    }

    @Override
    public void onClick(View v) {
        // Energy is checked on each click, not at bind time, so the result follows the latest
        // synced data.
        if (!adapter.fragment.manualService.getSyncData().hasEnoughEnergy()) {
            adapter.fragment.showEnergyDialog();
        } else {
            Bundle bundle = new Bundle();
			/*
			 * 如果有下一关则把下一关的关卡id及名字传过去，否则不传
			 */
            if (null != nextInfo) {
                bundle.putString(MainPlayFragment.KEY_HURDLE_ID, nextInfo.hurdleId);
                bundle.putString(MainPlayFragment.KEY_HURDLE_NAME_NEXT, nextInfo.hurdleName);
            }
            bundle.putInt("bundle_args_scene", 2);
            bundle.putString("bundle_args_hurdleId", currentInfo.hurdleId);
            bundle.putString("bundle_args_hurdleName", currentInfo.hurdleName);
            bundle.putSerializable("hurdle_info", currentInfo);
            // Built from the bundle and shown through the host fragment; the event is logged only
            // when play opens, not when the energy dialog shows.
            MainPlayFragment playFragment = (MainPlayFragment) BaseUIFragment.newFragment(adapter.fragment.getActivity(), MainPlayFragment.class, bundle);
            adapter.fragment.showFragment(playFragment);
            EventLogger.logEvent("b_through", null);
        }
    }

}
