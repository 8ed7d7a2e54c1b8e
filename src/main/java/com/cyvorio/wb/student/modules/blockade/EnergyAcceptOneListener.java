/*
 * Accepts energy from one friend. It logs the event and asks the fragment to load with that
 * friend's student id.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import com.cyvorio.wb.student.modules.blockade.model.EnergyFriend;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class EnergyAcceptOneListener implements View.OnClickListener {
    final EnergyAdapter adapter;
    final EnergyHolder holder;
    final EnergyFriend item;

    EnergyAcceptOneListener(EnergyAdapter energyAdapter, EnergyHolder energyHolder, EnergyFriend energyFriend) {
        this.adapter = energyAdapter;
        this.holder = energyHolder;
        this.item = energyFriend;
    }

    @Override
    public void onClick(View view) {
        // The button stays unclickable until EnergyAdapter rebinds the row. The first visible list
        // position is saved in the fragment before the load.
        this.holder.acceptButton.setClickable(false);
        this.adapter.fragment.selectedPosition = this.adapter.fragment.friendList.getFirstVisiblePosition();
        EventLogger.logEvent("energy_accept_one", null);
        this.adapter.fragment.loadData(2, 2, Integer.valueOf(this.item.studentID));
    }
}
