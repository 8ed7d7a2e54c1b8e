/*
 * Opens the skill dialog for a tapped row of the skill list.
 */
package com.cyvorio.wb.student.modules.gym.skill;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.SkillItem;

/**
 * Shows the tapped item.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final GymSkillListFragment fragment;

    ItemClickListener(GymSkillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the list's adapter, so the cast holds only while that
        // adapter serves SkillItem objects. The row position is passed on with the item.
        fragment.showSkillDialog((SkillItem) parent.getItemAtPosition(position), position);
    }
}
