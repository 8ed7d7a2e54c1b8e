package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * A PK skill card: which skill, its level and cool-down.
 */
public class SkillInfo implements Serializable {
    public int skillId;
    public int level;
    public int coolDown;
}
