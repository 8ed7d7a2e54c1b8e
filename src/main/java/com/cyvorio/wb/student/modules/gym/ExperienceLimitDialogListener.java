package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * The day's experience is used up: the first button goes on studying, the second leaves.
 */
class ExperienceLimitDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    ExperienceLimitDialogListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.openWordPackageList();
    }

    @Override
    public void onCancel() {
    }
}
