/*
 * Broadcast receiver that keeps a reference to the energy fragment passed to its constructor.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EnergyReceiver extends BroadcastReceiver {
    final BlockadeEnergyFragment fragment;

    EnergyReceiver(BlockadeEnergyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
