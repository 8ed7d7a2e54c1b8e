package com.cyvorio.wb.student.base.db.model;

/**
 * Plain field holder with no logic. Strings default to null and ints to 0.
 */
public class SimpleItem {

    // ID
    public String itemId;

    /**
     * 名称
     */
    public String name;

    /**
     * 代码
     */
    public String code;

    /**
     * 类型
     */
    public int sort;

    /**
     * 个数
     */
    public int count;

    /**
     * 值
     */
    public String value;
}
