package com.cyvorio.wb.student.modules.gym.pk;

import android.content.DialogInterface;

import com.cyvorio.wb.student.modules.gym.skill.SkillManager;

/**
 * The new skill has been seen; the skill list is read again next time.
 */
class GymPkSkillDismissListener implements DialogInterface.OnDismissListener {
    private final GymPkResultInfoFragment fragment;

    GymPkSkillDismissListener(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SkillManager.getInstance().setNeedRefresh(true);
    }
}
