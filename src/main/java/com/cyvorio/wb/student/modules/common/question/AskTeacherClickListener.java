/*
 * Handles a tap on the ask-teacher control of a single question screen. When the fragment holds a
 * question, it logs an event and packs the question, a chat target and a summary of the question
 * and its homework into one Bundle. It then opens a chat fragment with that bundle through the
 * fragment's showFragment.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.message.EMChatFragment;

class AskTeacherClickListener implements View.OnClickListener {
    final SingleQuestionFragment fragment;

    AskTeacherClickListener(SingleQuestionFragment questionFragment) {
        super();
        this.fragment = questionFragment;
    }

    @Override
    public void onClick(View view) {
        // Every later step reads the question's fields, so a tap with no loaded question does
        // nothing and logs nothing.
        if(this.fragment.question != null) {
            EventLogger.logEvent("b_ask_teacher_from_question_detail", null);
            Bundle bundle = new Bundle();
            // The question object is added only when it has a non-empty id; the chat and answer
            // items go in either way.
            if(!TextUtils.isEmpty(this.fragment.question.questionId)) {
                bundle.putSerializable("questionItem", this.fragment.question);
            }

            // The chat target reuses TaskStatus: knowledgeId as chat id, knowledgeName as name and
            // knowledgeLabel as avatar url, with state fixed at 1.
            TaskStatus chatItem = new TaskStatus();
            chatItem.chatId = this.fragment.knowledgeId;
            chatItem.name = this.fragment.knowledgeName;
            chatItem.avatarUrl = this.fragment.knowledgeLabel;
            chatItem.state = 1;
            bundle.putSerializable("chatItem", chatItem);
            QuestionAnswer answerItem = new QuestionAnswer();
            answerItem.title = this.fragment.question.questionContent;
            // Carries the position as "index/totalCount". For example, index 3 with total count 5
            // gives "3/5"; the chat side must read these fields in this layout.
            answerItem.imageUrl = this.fragment.getQuestionIndex() + "/" + this.fragment.getTotalCount();
            answerItem.analysis = this.fragment.homeworkTitle;
            answerItem.timestamp = this.fragment.homeworkTime;
            answerItem.questionType = this.fragment.question.questionType;
            bundle.putSerializable("answerItem", answerItem);
            // Fragment.instantiate builds the chat fragment by class name and sets the bundle as
            // its arguments.
            EMChatFragment chatFragment = (EMChatFragment)Fragment.instantiate(this.fragment.getActivity(), EMChatFragment.class.getName(), bundle);
            this.fragment.showFragment(chatFragment);
        }
    }
}
