package com.cyvorio.wb.student.modules.gym.skill;

import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * The skill state the gym pages share: whether the skill list must be read again (a PK or a
 * training gave a skill) and whether the skill guide still highlights a skill.
 */
public class SkillManager {

    private static final String PREF_GUIDE = "pref_key_gym_skill_guide";

    private static SkillManager instance;

    private boolean needRefresh;

    public static synchronized SkillManager getInstance() {
        if (instance == null) {
            instance = new SkillManager();
        }
        return instance;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isGuideEnabled() {
        return AppPreferences.getBoolean(PREF_GUIDE, true);
    }

    public void setGuideEnabled(boolean enabled) {
        AppPreferences.putBoolean(PREF_GUIDE, enabled);
    }

    /**
     * The home page shows the skill entry while the guide is on or a new skill came in.
     */
    public boolean shouldShowSkillEntry() {
        return isGuideEnabled() || needRefresh;
    }
}
