package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * Without diamonds the box cannot open at once; the button goes to the diamond shop.
 */
class NoDiamondDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    NoDiamondDialogListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.openDiamondPage();
    }

    @Override
    public void onCancel() {
    }
}
