/*
 * Deletes one image from the question's answer when its remove control is clicked. The fragment
 * keeps the images as one pipe-separated path string. The handler splits it, drops the matching
 * path, joins the rest and stores the result as both the fragment's imagePaths and the question's
 * answer. It then saves the answer and the question through the database services, removes the
 * image's view from the container and sets the add button's enabled state.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;

class ErrorTagRemoveListener implements View.OnClickListener {
    final View itemView;
    final String removedPath;
    final DoQuestionFragment fragment;

    ErrorTagRemoveListener(DoQuestionFragment doQuestionFragment, String removedPath, View view) {
        this.fragment = doQuestionFragment;
        this.removedPath = removedPath;
        this.itemView = view;
    }

    public void onClick(View view) {
        // split takes a regular expression, so the pipe must be escaped; an unescaped pipe would
        // split between every character.
        String[] mImageUrls = this.fragment.imagePaths.split("\\|");
        List<String> realUrls = new ArrayList(mImageUrls.length);
        for (String url : mImageUrls) {
            realUrls.add(url);
        }
        // List.remove(Object) drops only the first equal entry and leaves the list unchanged when
        // the path is absent; for example, removing "b" from "a|b|c" leaves "a|c".
        realUrls.remove(this.removedPath);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < realUrls.size(); i++) {
            String optionID = (String) realUrls.get(i);
            if (i != 0) {
                optionID = "|" + optionID;
            }
            sb.append(optionID);
        }
        DoQuestionFragment doQuestionFragment = this.fragment;
        String stringBuilder = sb.toString();
        doQuestionFragment.imagePaths = stringBuilder;
        doQuestionFragment.question.answer = stringBuilder;
        QuestionAnswer answer = new QuestionAnswer(this.fragment.question.homeworkId, this.fragment.question.questionId, this.fragment.question.answer, this.fragment.question.questionType);
        ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).saveOrUpdate(answer);
        ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).updateQuestion(this.fragment.question);
        this.fragment.imageContainer.removeView(this.itemView);
        // The add button is disabled only when exactly four children remain after the removal.
        if (this.fragment.imageContainer.getChildCount() == 4) {
            this.fragment.addButton.setEnabled(false);
        } else {
            this.fragment.addButton.setEnabled(true);
        }
    }
}
