/*
 * The dialog's confirm button opens the diamond page, as NoDiamondDialogListener does; cancel does
 * nothing.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

class QuitDiamondDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;

    QuitDiamondDialogListener(MainGymFragment fragment) {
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
