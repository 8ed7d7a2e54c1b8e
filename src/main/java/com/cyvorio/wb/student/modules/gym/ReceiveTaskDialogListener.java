package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * Too many damaged word cards for a PK: the first button goes to repair them.
 */
class ReceiveTaskDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    ReceiveTaskDialogListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.openErrorWordPackage(0);
    }

    @Override
    public void onCancel() {
    }
}
