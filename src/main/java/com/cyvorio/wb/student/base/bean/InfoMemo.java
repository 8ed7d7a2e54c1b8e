package com.cyvorio.wb.student.base.bean;

/**
 * The "memo" part of one info (ad, notice) item; owned by its NestedItem.
 */
public class InfoMemo {
    public String text;
    public String toTeacherId;
    public String schoolName;
    public String classId;
    public String fromUserName;
    public String toUserName;
    public String mobile;
    public String addTime;
    public String className;
    public String grade;
    public String headPhoto;
    public String url;
    public String img;
    public String title;

    final NestedItem parent;

    public InfoMemo(NestedItem parent) {
        this.parent = parent;
    }
}
