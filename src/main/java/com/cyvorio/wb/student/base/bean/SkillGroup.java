package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of skills with its title and how many of them are finished.
 */
public class SkillGroup implements Serializable {
    public String title;
    public int finishedCount;
    public int totalCount;
    public List skillList;
}
