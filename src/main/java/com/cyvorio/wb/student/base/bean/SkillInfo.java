package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * A PK skill card: which skill, its level, cool-down and energy cost.
 */
public class SkillInfo implements Serializable {
    public int skillId;
    public int level;
    public int coolDown;
    public int energyCost;
}
