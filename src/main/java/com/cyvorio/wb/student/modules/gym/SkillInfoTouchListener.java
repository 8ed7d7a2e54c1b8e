package com.cyvorio.wb.student.modules.gym;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the skill and PK info panel opens the skill list once skills are open; the panel keeps
 * its touches from the room pager below.
 */
class SkillInfoTouchListener implements View.OnTouchListener {
    private final MainGymFragment fragment;

    SkillInfoTouchListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isSkillOpen) {
            fragment.openSkillList();
        }
        return true;
    }
}
