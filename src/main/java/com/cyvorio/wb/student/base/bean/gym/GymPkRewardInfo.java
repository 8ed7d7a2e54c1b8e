package com.cyvorio.wb.student.base.bean.gym;

import java.io.Serializable;

/**
 * A reward shown after a PK or a training (type 1 is a skill).
 */
public class GymPkRewardInfo implements Serializable {
    public int type;
    public String name;
    public String icon;
    public String description;
}
