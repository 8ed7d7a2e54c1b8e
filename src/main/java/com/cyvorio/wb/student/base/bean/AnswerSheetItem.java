package com.cyvorio.wb.student.base.bean;

/**
 * An answer sheet entry of a gym question: its position (index, from 1) and status 2 when answered
 * right, 0 otherwise.
 */
public class AnswerSheetItem extends QuestionItem {
    public String questionId;
    public int index;
    public String extraInfo;
    public int status;
}
