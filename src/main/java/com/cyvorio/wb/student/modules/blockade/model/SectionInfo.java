/*
 * A plain serializable record of one course section: its state, ids, name and scores, all public
 * fields read and written directly.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

/**
 * One course section of SectionListResult.
 */
public class SectionInfo implements Serializable {

    public String state;
    public String courseSectionID;
    public String sectionName;
    public int highRate;
    public int medalType;
    public int spendTime;
    public int highestRank;
    public int currentRank;
}
