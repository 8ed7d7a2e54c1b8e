package com.cyvorio.wb.student.base.data.model;

import java.io.Serializable;

/**
 * A choice of a gym question (key "A", "B"...), or the answer given to a question: its key and the
 * question it answers.
 */
public class QuestionOption implements Serializable {
    public String key;
    public String content;
    public String questionId;
}
