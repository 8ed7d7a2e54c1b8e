package com.cyvorio.wb.student.base.db.model;

import java.io.Serializable;
import java.util.List;

/**
 * One class of the student: filled by the class list/detail parsers and kept in HomeClassTable.
 */
public class ClassInfo implements Serializable {
    public String classId;
    public String className;
    public String classCode;
    public String classImage; // 班级图片
    public String userId; // 老师的用户id
    public String groupId; // 班群id
    public String teacherName;
    public String headPhoto; // 老师头像
    public String schoolName;
    public int grade;
    public long createTime; // 建班时间（秒）
    public String note; // 班级简介
    public int subjectCode; // 科目
    public int undoCount; // 未做作业数
    public int wrongTopicCount; // 错题数

    public String finishQuestions;
    public String sequenceCount;
    public double rightRate;
    public double plus;

    public List students; // StudentItemInfo
}
