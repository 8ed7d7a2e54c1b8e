package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * A word card: its strength before and after, and learning counts.
 */
public class GymWordItem implements Serializable {
    public String word;
    public String meaning;
    public int strength;
    public int oldStrength;
    public int maxStrength;
    public int learnedCount;
    public int totalCount;
    public int total;
    public int finished;
    public boolean isNew;
    public boolean unlocked;
}
