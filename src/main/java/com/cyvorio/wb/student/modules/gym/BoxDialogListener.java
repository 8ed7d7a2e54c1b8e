package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * The box dialog: the first button opens the box at once for diamonds, the second starts
 * unlocking it when no other box is unlocking.
 */
class BoxDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;
    private final GymBoxInfo boxInfo;

    BoxDialogListener(MainGymFragment fragment, GymBoxInfo boxInfo) {
        this.fragment = fragment;
        this.boxInfo = boxInfo;
    }

    @Override
    public void onConfirm() {
        fragment.unlockBoxImmediately(boxInfo);
    }

    @Override
    public void onCancel() {
        if (boxInfo.status == 1 && !fragment.hasUnlockingBox()) {
            fragment.loadData(3, 2, boxInfo.boxId, boxInfo);
        }
    }
}
