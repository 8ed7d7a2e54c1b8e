package com.cyvorio.wb.student.base.db.model;

import java.io.Serializable;

/**
 * One option of a question: its code (A, B, ...), its text and the owning question id. Kept in
 * QuestionOptionTable.
 */
public class QuestionItem implements Serializable {
    public String optionId; // 选项代码
    public String value; // 选项内容
    public String questionId;

    public QuestionItem() {
    }

    public QuestionItem(String optionId, String value) {
        this.optionId = optionId;
        this.value = value;
    }

    public QuestionItem(String optionId, String value, String questionId) {
        this.optionId = optionId;
        this.value = value;
        this.questionId = questionId;
    }
}
