/*
 * Answers the skill dialog's buttons. Confirming on the row the guide had selected clears that
 * selection and turns the guide off. Cancel does nothing.
 */
package com.cyvorio.wb.student.modules.gym.skill;

import com.cyvorio.wb.student.base.bean.SkillItem;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * Once the guide's skill has been looked at, the guide is done.
 */
class SkillDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final GymSkillListFragment fragment;
    private final SkillItem skill;
    private final int index;

    SkillDialogListener(GymSkillListFragment fragment, SkillItem skill, int index) {
        this.fragment = fragment;
        this.skill = skill;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // Both checks must hold: the item is marked, and the dialog was opened from the fragment's
        // selectedIndex row. Confirming on any other skill changes nothing.
        if (skill.isSelected && index == fragment.selectedIndex) {
            skill.isSelected = false;
            // Stored through SkillManager in AppPreferences under the guide key.
            SkillManager.getInstance().setGuideEnabled(false);
            fragment.skillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {
    }
}
