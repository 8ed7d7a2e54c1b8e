package com.cyvorio.wb.student.modules.gym;

import android.view.View;

/**
 * While the gym is down for maintenance, the button leaves it.
 */
class ServerMaintenanceListener implements View.OnClickListener {
    private final MainGymFragment fragment;

    ServerMaintenanceListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
