/*
 * Handles a changed image list. It joins the new URLs with "|" in the order given and stores the
 * string as the fragment's imagePaths and the question's answer. It saves both through the answer
 * and question tables, then refreshes the fragment's image list.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;

class OptionsChangeCallback implements ImageListCallback {
    final DoQuestionFragment fragment;

    OptionsChangeCallback(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onImagesChanged(List imgUrls) {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every entry except the first, so ["a","b"] becomes "a|b", and
        // an empty list gives an empty string that is still saved.
        for (int i = 0; i < imgUrls.size(); i++) {
            String option = (String) imgUrls.get(i);
            if (i != 0) {
                option = "|" + option;
            }
            sb.append(option);
        }
        DoQuestionFragment doQuestionFragment = this.fragment;
        String stringBuilder = sb.toString();
        doQuestionFragment.imagePaths = stringBuilder;
        doQuestionFragment.question.answer = stringBuilder;
        QuestionAnswer answer = new QuestionAnswer(this.fragment.question.homeworkId, this.fragment.question.questionId, this.fragment.question.answer, this.fragment.question.questionType);
        ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).saveOrUpdate(answer);
        ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).updateQuestion(this.fragment.question);
        this.fragment.refreshImageList();
    }
}
