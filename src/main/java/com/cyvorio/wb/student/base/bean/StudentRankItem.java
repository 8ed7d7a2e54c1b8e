/*
 * Holds one student's entry in a homework ranking list as filled by HomeworkRankInfo.parse.
 * rightRate is NaN when the response omits it, and choiceAllRight and lateSubmit arrive already
 * converted from 1/0 flags.
 */
package com.cyvorio.wb.student.base.bean;

public class StudentRankItem {
    public String userId;
    public String studentId;
    public String studentName;
    public double rightRate;
    public String time; // 答题时长
    public String headPhoto;// 学生头像
    public int isYo;// 我是否为此同学点了赞
    public int yoCount;// 学生的点赞总数
    public boolean choiceAllRight;// 是否选择题全对
    public boolean lateSubmit;// 是否迟交
    public long submitTime;
    public String coinReward;//奖励的智慧币个数
    public String score;//获得的分数
}
