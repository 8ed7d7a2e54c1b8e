/*
 * Handles a tap on a friend's gift button and carries the accept flag that EnergyAdapter derived
 * for the row.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import com.cyvorio.wb.student.modules.blockade.model.EnergyFriend;

class EnergyGiftListener implements View.OnClickListener {
    final String acceptFlag;
    final EnergyAdapter adapter;
    final EnergyHolder holder;
    final EnergyFriend item;

    EnergyGiftListener(EnergyAdapter energyAdapter, EnergyHolder energyHolder, EnergyFriend energyFriend, String acceptFlag) {
        this.adapter = energyAdapter;
        this.holder = energyHolder;
        this.item = energyFriend;
        this.acceptFlag = acceptFlag;
    }

    @Override
    public void onClick(View view) {
        // The button stays unclickable on both paths until the row is rebound. When no send times
        // are left, the fragment shows its out-of-energy dialog instead of sending the request.
        this.holder.giftButton.setClickable(false);
        this.adapter.fragment.selectedPosition = this.adapter.fragment.friendList.getFirstVisiblePosition();
        if (this.adapter.fragment.energyData.sendTimes == 0) {
            this.adapter.fragment.showEnergyOutDialog();
        } else {
            this.adapter.fragment.loadData(4, 2, Integer.valueOf(this.item.studentID), this.acceptFlag);
        }
    }
}
