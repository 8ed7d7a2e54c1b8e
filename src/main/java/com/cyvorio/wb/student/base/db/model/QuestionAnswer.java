/*
 * Holds a student's answer to one question of one homework, which QuestionAnswerTable stores under
 * the homework id and question id pair. behaviour and saveAnswer start as empty buffers because
 * the table calls toString on them when writing and appends to them when reading.
 */
package com.cyvorio.wb.student.base.db.model;

import com.solsabex.framework.database.BaseItem;

import java.io.Serializable;

public class QuestionAnswer extends BaseItem implements Serializable {
    public String homeworkId;

    public String questionId;

    // 题目类型
    public int questionType;

    // 题目答案
    public String answer;

    public long timestamp;

    // 行为序列
    public StringBuffer behaviour = new StringBuffer();

    public StringBuffer saveAnswer = new StringBuffer();

    public String analysis;

    // 题目
    public String title;

    // 图片地址
    public String imageUrl;

    public QuestionAnswer() {
    }

    /**
     * The two buffers keep their empty defaults in this constructor.
     */
    public QuestionAnswer(String homeworkId, String questionId, String answer, int questionType) {
        this.homeworkId = homeworkId;
        this.questionId = questionId;
        this.answer = answer;
        this.questionType = questionType;
    }
}
