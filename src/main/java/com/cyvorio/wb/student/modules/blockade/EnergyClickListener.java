/*
 * Handles clicks on the energy page by view id. The action layout opens the sync dialog, the claim
 * button logs an accept-all event and loads with arguments 3 and 2, and any other id is ignored.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class EnergyClickListener implements View.OnClickListener {
    final BlockadeEnergyFragment fragment;

    EnergyClickListener(BlockadeEnergyFragment blockadeEnergyFragment) {
        this.fragment = blockadeEnergyFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blockade_energy_action_layout:
                this.fragment.showSyncDialog();
                return;
            case R.id.blockade_energy_claim_button:
                EventLogger.logEvent("energy_accept_all", null);
                this.fragment.loadData(3, 2);
                return;
            default:
                return;
        }
    }
}
