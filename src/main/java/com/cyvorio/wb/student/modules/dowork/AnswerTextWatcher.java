package com.cyvorio.wb.student.modules.dowork;

import android.text.Editable;
import android.text.TextWatcher;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;

/**
 * Keeps the typed answer of a fill-in question (types 3, 4 and 7) the way a chosen option is kept:
 * in imagePaths, question.answer, the answer table and the question row.
 */
class AnswerTextWatcher implements TextWatcher {
    final DoQuestionFragment fragment;

    AnswerTextWatcher(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        fragment.imagePaths = text;
        fragment.question.answer = text;
        ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class))
                .saveOrUpdate(new QuestionAnswer(fragment.question.homeworkId, fragment.getAnswerCacheKey(), text, fragment.question.questionType));
        ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).updateQuestion(fragment.question);
    }
}
