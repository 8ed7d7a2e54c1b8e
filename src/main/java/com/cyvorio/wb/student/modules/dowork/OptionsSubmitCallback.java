/*
 * Handles a changed selection. It joins the selected IDs with "|" and writes the result into both
 * the fragment's imagePaths and the question's answer. It then saves the answer and the question
 * to their tables and refreshes the image list.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;

class OptionsSubmitCallback implements ListSelectionCallback {
    final DoQuestionFragment fragment;

    OptionsSubmitCallback(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onSelectionChanged(List selections) {
        StringBuilder sb = new StringBuilder();
        // With selections ["A","C"] the loop builds "A|C"; an empty selection yields an empty
        // answer, which is still persisted.
        for (int i = 0; i < selections.size(); i++) {
            String optionID = (String) selections.get(i);
            if (i != 0) {
                optionID = "|" + optionID;
            }
            sb.append(optionID);
        }
        DoQuestionFragment doQuestionFragment = this.fragment;
        String stringBuilder = sb.toString();
        doQuestionFragment.imagePaths = stringBuilder;
        doQuestionFragment.question.answer = stringBuilder;
        // The answer record is keyed by homework ID and question ID and carries the question type
        // with the joined answer.
        QuestionAnswer answer = new QuestionAnswer(this.fragment.question.homeworkId, this.fragment.question.questionId, this.fragment.question.answer, this.fragment.question.questionType);
        ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).saveOrUpdate(answer);
        ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).updateQuestion(this.fragment.question);
        this.fragment.refreshImageList();
    }
}
