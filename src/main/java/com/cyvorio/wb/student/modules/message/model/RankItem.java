package com.cyvorio.wb.student.modules.message.model;

/**
 * One student's row of the daily class rank, as RankList parses it.
 */
public class RankItem {
    public String studentId;
    public String userName;
    public String headPhoto;
    public String score;
    public String praisedCount;
    public boolean praised;
    public String hurdleRightQuestionNum;
    public String hurdleSuccNum;
    public String pkTotalNum;
    public String pkSuccNum;
    /**
     * 1-based position; "1" to "3" show medals.
     */
    public String rank;
    public String level;
}
