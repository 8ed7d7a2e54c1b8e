package com.cyvorio.wb.student.base.db.model;

import java.io.Serializable;

public class ProgressInfo implements Serializable
{
    public String color;      // 颜色
    public String name;       // 标签
    public String icon;       // 图标
    /**
     * rank starts at 0. The other ints default to 0 and the strings to null.
     */
    public int rank = 0;      // 等级
    public int total;         // 全部
    public int finished;      // 已完成
    public int score;         // 得分
}
