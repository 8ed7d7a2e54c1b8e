/*
 * Plain holder for a numbered image of a homework question, with its local path, upload flag and
 * server path.
 */
package com.cyvorio.wb.student.base.db.model;

public class SimpleItem {

    // 作业ID
    public String homeworkId;

    /**
     * 试题ID
     */
    public String questionId;

    /**
     * 本地路径
     */
    public String path;

    /**
     * 图片的编号
     */
    public int index;

    /**
     * 是否上传
     */
    public int uploaded;

    /**
     * 服务器路径
     */
    public String url;
}
