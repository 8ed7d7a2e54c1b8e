package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * No words left to PK with: the first button goes on studying in the word packages.
 */
class NoAlternateDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    NoAlternateDialogListener(MainGymFragment fragment) {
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
