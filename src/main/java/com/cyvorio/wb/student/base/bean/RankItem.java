package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * One row of a rank list (RankListInfo.parseRankItem).
 */
public class RankItem implements Serializable {
    public String rank;
    public String studentId;
    public String userName;
    public String headPhoto;
    public String school;
    public String className;
    public String teacherName;
    public String level;
    public String levelText;
    public String gradeIcon;
    public String sectionId;
    /**
     * -1 until the response carries a score; lists hide a negative score.
     */
    public int score = -1;
    public float rightRate;
    public int pkAddIntegral;
    public int winTimes;
    public int spendTime;
    public int win;
    public int lose;
}
