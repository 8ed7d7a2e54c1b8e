package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.List;

/**
* 教程
*/
public class TeachingNode implements Serializable {

    /**
     * 显示内容（单元，章节，关卡或课本版本）
     */
    public String name;

    /**
     * 子集数据
     */
    public List children;

    /**
     * 层级 0教材，1单元/年级，2关卡
     */
    public int level;

    /**
     * 父级数据
     */
    public TeachingNode parent;

    /**
     * 层级文字描述
     */
    public String levelDesc;

    /**
     * 闯关ID
     */
    public String hurdleId;

    /**
     * 子级层数
     */
    public int childDepth;
}
