/*
 * Updates an ErrorQuestionListFragment from three broadcasts. A detail-change action forces the
 * first page and reloads, and a remove-one-error action reloads with other arguments. A
 * refresh-category action reads a serialized SubjectHomeworkListInfo and updates the new-question
 * and all-questions rows for the fragment's own subject. Other actions are logged as errors.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.base.bean.SubjectHomeworkListInfo;
import com.cyvorio.wb.student.modules.homework.model.HomeworkResult;

class ErrorQuestionListReceiver extends BroadcastReceiver {
    final ErrorQuestionListFragment fragment;

    ErrorQuestionListReceiver(ErrorQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.rc.action_errorquestion_detail_change".equals(action)) {
            // The flag is set before loadData so that the load it starts already sees it.
            this.fragment.forceFirstPage = true;
            this.fragment.loadData(257, 1);
        } else if (action.equals("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS")) {
            this.fragment.loadData(259, 2);
        } else if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_ERROR_QUESTION_CATEGORY")) {
            // The extra must hold a SubjectHomeworkListInfo; info itself is not null-checked.
            SubjectHomeworkListInfo info = (SubjectHomeworkListInfo) intent.getSerializableExtra("ERROR_QUESTION_INFO");
            if (info.items != null && info.items.size() > 0) {
                // Finds the entry whose question index matches the shown subject. Both branches
                // below return, so only the first match is applied. With no match, the views stay
                // as they were.
                for (int index = 0; index < info.items.size(); index ++) {
                    HomeworkResult result = (HomeworkResult) info.items.get(index);
                    if (result.getQuestionIndex() == this.fragment.subject.getQuestionIndex()) {
                        // Blank count feeds the new-to-review text and wrong count the
                        // all-questions label; blank 3 and wrong 12 give "3题新增..." and "全部题目(12)".
                        this.fragment.newQuestionText.setText(result.getBlankCount() + "题新增待复习（暂只支持选择题）");
                        this.fragment.allQuestionsText.setText("全部题目(" + result.getWrongCount() + ")");
                        // A zero count hides its row instead of showing zero.
                        if (result.getBlankCount() == 0) {
                            this.fragment.newQuestionLayout.setVisibility(View.GONE);
                        } else {
                            this.fragment.newQuestionLayout.setVisibility(View.VISIBLE);
                        }
                        if (result.getWrongCount() == 0) {
                            this.fragment.allQuestionsLayout.setVisibility(View.GONE);
                            return;
                        }
                        this.fragment.allQuestionsLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        } else {
            Logger.error(ErrorQuestionListFragment.TAG, "intent action is error");
        }
    }
}
