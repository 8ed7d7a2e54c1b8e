package com.cyvorio.wb.student.modules.gym.pk;

/**
 * Told which question (from 0) was picked on the answer sheet.
 */
public interface AnswerSheetCallback {

    void onQuestionSelected(int index);
}
