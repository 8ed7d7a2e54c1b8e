/*
 * The dialog's confirm button reloads the home data through refreshData; cancel does nothing.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

class NetworkDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    NetworkDialogListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.refreshData();
    }

    @Override
    public void onCancel() {
    }
}
