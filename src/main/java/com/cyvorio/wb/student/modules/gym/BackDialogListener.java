/*
 * Answers a two-button gym dialog: the confirm button does nothing here, while cancel makes the
 * fragment start a PK.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

class BackDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    BackDialogListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        fragment.startPk();
    }
}
