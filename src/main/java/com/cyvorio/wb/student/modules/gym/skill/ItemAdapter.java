package com.cyvorio.wb.student.modules.gym.skill;

import android.content.Context;

/**
 * The items of the skill list: the same rows as SkillAdapter (icon and name; a locked one is faded
 * and the guide's choice is marked).
 */
class ItemAdapter extends SkillAdapter {

    ItemAdapter(Context context) {
        super(context);
    }
}
