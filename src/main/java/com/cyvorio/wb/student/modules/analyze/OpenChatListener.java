/*
 * Opens a chat about the current question. The click builds a TaskStatus for the class chat and a
 * QuestionAnswer that summarises the question. It passes both, plus the question itself when it
 * has an id, to a new EMChatFragment.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.message.EMChatFragment;

/**
 * 打开针对当前题目的聊天页面
 */
class OpenChatListener implements View.OnClickListener {

    final AnalyzeQuestionFragment fragment;

    OpenChatListener(AnalyzeQuestionFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Without a current question, the click opens nothing.
        if (fragment.question == null) return;
        Bundle args = new Bundle();

        if (!TextUtils.isEmpty(fragment.question.questionId)) {
            // A question with no id opens the chat without a questionItem argument.
            args.putSerializable("questionItem", fragment.question);
        }

        // chatId takes the class name, and avatarUrl the teacher avatar.
        TaskStatus chatItem = new TaskStatus();
        chatItem.chatId = fragment.className;
        chatItem.name = fragment.teacherName;
        chatItem.avatarUrl = fragment.teacherAvatar;
        chatItem.state = 1;
        args.putSerializable("chatItem", chatItem);

        QuestionAnswer answerItem = new QuestionAnswer();
        answerItem.title = fragment.question.subtitle;
        // imageUrl carries a position label, e.g. question 3 of 10 gives "3/10", and analysis and
        // timestamp likewise hold the homework title and time.
        answerItem.imageUrl = (fragment.getQuestionIndex() + "/" + fragment
                .getTotal());
        answerItem.analysis = fragment.homeworkTitle;
        answerItem.timestamp = fragment.homeworkTime;
        answerItem.questionType = fragment.question.type;
        args.putSerializable("answerItem", answerItem);

        EMChatFragment chatFragment = (EMChatFragment) Fragment.instantiate(fragment.getActivity(),
                EMChatFragment.class.getName(), args);
        fragment.showFragment(chatFragment);
    }
}
